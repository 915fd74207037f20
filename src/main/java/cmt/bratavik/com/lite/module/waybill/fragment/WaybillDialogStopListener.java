/*
 * Receives the result of a stop request through locationlib's OnResultListener and only logs it
 * under the NtoccSDK tag. Neither outcome reaches the fragment or the user.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import cmt.bratavik.com.lite.util.Logger;

import com.hdgq.locationlib.listener.OnResultListener;

class WaybillDialogStopListener implements OnResultListener {
    final WaybillDialogFragment fragment;

    WaybillDialogStopListener(WaybillDialogFragment waybillDialogFragment) {
        this.fragment = waybillDialogFragment;
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        Logger.info("NtoccSDK", "stop error: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onSuccess() {
        Logger.info("NtoccSDK", "stop success");
    }
}
