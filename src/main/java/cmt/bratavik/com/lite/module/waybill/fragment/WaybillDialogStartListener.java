/*
 * Receives the result of a start request made through locationlib's OnResultListener and only logs
 * it under the NtoccSDK tag. Neither outcome reaches the fragment, so a failed start shows nothing
 * to the user.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import cmt.bratavik.com.lite.util.Logger;

import com.hdgq.locationlib.listener.OnResultListener;

class WaybillDialogStartListener implements OnResultListener {
    final WaybillDialogFragment fragment;

    WaybillDialogStartListener(WaybillDialogFragment waybillDialogFragment) {
        this.fragment = waybillDialogFragment;
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        Logger.info("NtoccSDK", "start error: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onSuccess() {
        Logger.info("NtoccSDK", "start success");
    }
}
