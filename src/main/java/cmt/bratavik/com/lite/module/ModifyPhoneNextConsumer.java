/*
 * Handles the server reply for ModifyPhoneActivity after closing its loading dialog. Code 0 opens
 * GetVerifyCodeActivity with the phone captured at construction and activity_type set to "mobile".
 * Any other code shows the server message as a short toast.
 */
package cmt.bratavik.com.lite.module;

import android.content.Intent;
import android.widget.Toast;

import cmt.bratavik.com.lite.entity.ResultEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

class ModifyPhoneNextConsumer implements io.reactivex.functions.Consumer<ResultEntity> {
    final ModifyPhoneActivity activity;
    final String phone;

    ModifyPhoneNextConsumer(ModifyPhoneActivity modifyPhoneActivity, String str) {
        this.activity = modifyPhoneActivity;
        this.phone = str;
    }

    @Override
    public void accept(ResultEntity resultEntity) throws Exception {
        this.activity.dismissLoading();
        if (resultEntity.getCode() == 0) {
            // The phone stored in the constructor is sent, not a value read from the reply.
            Intent intent = new Intent(this.activity, GetVerifyCodeActivity.class);
            intent.putExtra("phone", this.phone);
            intent.putExtra("activity_type", "mobile");
            this.activity.startActivity(intent);
            return;
        }
        Toast toast = Toast.makeText(this.activity, resultEntity.getMessage(), Toast.LENGTH_SHORT);
        toast.show();
        // VdsAgent is told about the toast after it has been shown.
        VdsAgent.showToast(toast);
    }
}
