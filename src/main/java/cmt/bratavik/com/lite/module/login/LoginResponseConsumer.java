/*
 * Success path of the password login request, run on the main thread. Code 0 passes the token,
 * user id and mobile to onLoginSuccess as a non-WeChat login. Any other code shows the server's
 * message and hides the loading indicator.
 */
package cmt.bratavik.com.lite.module.login;

import cmt.bratavik.com.lite.module.login.entity.LoginResponseEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

class LoginResponseConsumer implements io.reactivex.functions.Consumer<LoginResponseEntity> {
    final LoginActivity activity;

    LoginResponseConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LoginResponseEntity loginResponseEntity) throws Exception {
        if (loginResponseEntity.getCode() == 0) {
            activity.onLoginSuccess(loginResponseEntity.getData().getToken(),
                    loginResponseEntity.getData().getUserEntity().getUid(),
                    loginResponseEntity.getData().getUserEntity().getMobile(), false);
        } else {
            ToastUtils.showToast(loginResponseEntity.getMessage());
            activity.dismissLoading();
        }
        // Cleared in both branches so that another login can start.
        activity.isLogining = false;
    }
}
