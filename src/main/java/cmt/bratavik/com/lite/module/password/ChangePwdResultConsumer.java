/*
 * Handles the server reply to a password change started from SetPwdActivity. On code 0 it toasts
 * success, finishes the activity and the ones ActivityStack holds under "register", opens
 * LoginActivity and hides the loading indicator; otherwise it toasts the server's message.
 */
package cmt.bratavik.com.lite.module.password;

import android.content.Intent;

import cmt.bratavik.com.lite.entity.ResultEntity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class ChangePwdResultConsumer implements Consumer<ResultEntity> {
    final SetPwdActivity activity;

    ChangePwdResultConsumer(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResultEntity resultEntity) throws Exception {
        // Only code 0 counts as success; every other code goes to the else branch.
        if(0 == resultEntity.getCode()) {
            ToastUtils.showToast(activity.getString(R.string.change_succes));
            activity.finish();
            ActivityStack.getInstance().finishActivities("register");
            Intent intent = new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
            activity.dismissLoading();
        } else {
            ToastUtils.showToast(resultEntity.getMessage());
        }
    }
}
