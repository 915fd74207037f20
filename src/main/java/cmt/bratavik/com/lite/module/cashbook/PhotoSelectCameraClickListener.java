/*
 * Handles the camera choice in the photo source dialog. After the VdsAgent hook, it requests the
 * camera permission through RxPermissions and passes the answer to a consumer that reaches the
 * activity through this listener. The dialog closes right away, without waiting for that answer.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

class PhotoSelectCameraClickListener implements View.OnClickListener {
    final CashbookDetailActivity activity;
    final Dialog dialog;

    PhotoSelectCameraClickListener(CashbookDetailActivity target, Dialog selectDialog) {
        activity = target;
        dialog = selectDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        new RxPermissions(activity).request(new String[]{"android.permission.CAMERA"}).subscribe(new PhotoCameraPermissionConsumer(this));
        dialog.dismiss();
    }
}
