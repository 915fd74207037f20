/*
 * Handles the server reply when SetPwdActivity sets a password. On code 0 it builds a UserInfo
 * from the returned token, uid and mobile and passes it to ActivityNavigator.onLoginSuccess with
 * the activity's database helper. It then starts a RemoteDataLoader fetch whose callback,
 * RegisterSplashConsumer, opens the splash screen. Any other code only toasts the server message.
 */
package cmt.bratavik.com.lite.module.password;

import android.content.Intent;

import cmt.bratavik.com.lite.module.SplashActivity;
import cmt.bratavik.com.lite.module.password.entity.SetPwdResponseEntity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.RemoteDataLoader;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.database.UserInfo;

import io.reactivex.functions.Consumer;

class SetPwdResponseConsumer implements Consumer<SetPwdResponseEntity> {
    final SetPwdActivity activity;

    SetPwdResponseConsumer(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(SetPwdResponseEntity entity) throws Exception {
        if (0 == entity.getCode()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setToken(entity.getData().getToken());
            userInfo.setUserId(entity.getData().getUser().getUid());
            userInfo.setPhone(entity.getData().getUser().getMobile());
            ActivityNavigator.onLoginSuccess(activity, activity.mOrmDBHelper, userInfo, true);
            // If building the loader or starting the fetch throws, the splash screen is opened
            // directly with the same register flag, so the user still reaches it.
            try {
                new RemoteDataLoader(activity, userInfo.getUserId(), userInfo.getOrgcode())
                        .fetchData(new RegisterSplashConsumer(this));
            } catch (Exception e) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("is_from_register", true);
                activity.startActivity(intent);
            }
            // Runs after the try block on both paths: the loading indicator is hidden and the
            // activities held under "register" are finished.
            activity.dismissLoading();
            ActivityStack.getInstance().finishActivities("register");
        } else {
            ToastUtils.showToast(entity.getMessage());
        }
    }
}
