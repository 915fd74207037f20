/*
 * Routes the server reply for RegisterOrForgetActivity. Code 0 starts GetVerifyCodeActivity and
 * code 12037 starts ErrorMsgActivity, each with the title captured at construction. Any other code
 * shows the server message as a short toast.
 */
package cmt.bratavik.com.lite.module;

import android.widget.Toast;

import cmt.bratavik.com.lite.entity.ResultEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

class RegisterResultConsumer implements io.reactivex.functions.Consumer<ResultEntity> {
    final RegisterOrForgetActivity activity;
    final String title;

    RegisterResultConsumer(RegisterOrForgetActivity registerOrForgetActivity, String str) {
        this.activity = registerOrForgetActivity;
        this.title = str;
    }

    @Override
    public void accept(ResultEntity resultEntity) throws Exception {
        if (resultEntity.getCode() == 0) {
            this.activity.startDestinationActivity(GetVerifyCodeActivity.class, this.title);
        } else if (resultEntity.getCode() == 12037) {
            this.activity.startDestinationActivity(ErrorMsgActivity.class, this.title);
        } else {
            Toast toast = Toast.makeText(this.activity, resultEntity.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        // The loading dialog closes after every branch, even after a new activity has been
        // started.
        this.activity.dismissLoading();
    }
}
