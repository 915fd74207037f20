/*
 * Handles the server reply for ChangePwdActivity, closing the loading dialog first whatever the
 * reply. Code 0 shows the success toast and finishes the activity. Any other code shows the
 * server's message instead.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.entity.ResultEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class ChangePwdConsumer implements io.reactivex.functions.Consumer<ResultEntity> {
    final ChangePwdActivity activity;

    ChangePwdConsumer(ChangePwdActivity changePwdActivity) {
        this.activity = changePwdActivity;
    }

    @Override
    public void accept(ResultEntity resultEntity) throws Exception {
        this.activity.dismissLoading();
        if (resultEntity.getCode() == 0) {
            ToastUtils.showToastRes(R.string.modify_pwd_suc);
            this.activity.finish();
            // Returning here keeps the message toast from also showing after a success.
            return;
        }
        ToastUtils.showToast(resultEntity.getMessage());
    }
}
