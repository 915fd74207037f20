/*
 * Turns the result of one clock request into a result dialog or a network hint, and records a
 * tracking event for each server answer. Every path closes the loading dialog that clock() opened.
 */
package cmt.bratavik.com.lite.module.clockin;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockResponseEntity;

import com.growingio.android.sdk.collection.AbstractGrowingIO;

/**
 * Handles one clock request of the given type. Success needs both code and subCode to be 0;
 * anything else shows the server's subMsg in the failure dialog.
 */
class ClockResponseCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<ClockResponseEntity>> {

    final ClockInActivity activity;

    /**
     * Passed on to the dialogs so they can pick the get-on or get-off wording.
     */
    final String clockType;

    ClockResponseCallback(ClockInActivity activity, String clockType) {
        this.activity = activity;
        this.clockType = clockType;
    }

    @Override
    public void onSuccess(BaseResponseEntity<ClockResponseEntity> responseEntity) {
        // Dismissed before branching, so every onSuccess outcome closes the loading dialog, a null
        // response included.
        activity.dismissLoading();
        if (responseEntity != null) {
            // For example, code 0 with subCode 3 takes the failure branch and shows subMsg.
            if (responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                // The same event names are recorded for both clock types.
                AbstractGrowingIO.getInstance().track("clock_in_success");
                activity.operateSuccess(responseEntity.getData(), clockType);
                // 打卡成功才显示引导弹窗
                new GuideDialog(activity).show();
            } else {
                AbstractGrowingIO.getInstance().track("clock_in_failed");
                activity.operateFail(responseEntity.getSubMsg(), clockType);
            }
        } else {
            // A null response shows the network hint and no result dialog.
            activity.showNetworkHint();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showNetworkHint();
        activity.dismissLoading();
    }
}
