/*
 * Puts a follow-up action behind a locationlib result. On success it logs and then runs the
 * supplied Runnable. On failure it only logs the error code and message, so the Runnable does not
 * run.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import cmt.bratavik.com.lite.util.Logger;

import com.hdgq.locationlib.listener.OnResultListener;

class WaybillDialogSuccessRunListener implements OnResultListener {
    final WaybillDialogFragment fragment;
    final Runnable runnable;

    WaybillDialogSuccessRunListener(WaybillDialogFragment waybillDialogFragment, Runnable runnable) {
        this.fragment = waybillDialogFragment;
        this.runnable = runnable;
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        Logger.info("NtoccSDK", "error: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onSuccess() {
        Logger.info("NtoccSDK", "success");
        this.runnable.run();
    }
}
