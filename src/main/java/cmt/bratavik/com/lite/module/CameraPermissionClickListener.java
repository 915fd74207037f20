/*
 * Handles a click for OldPersonalCenterActivity by asking RxPermissions for the camera permission
 * and passing the granted flag to CameraPermissionConsumer.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

class CameraPermissionClickListener implements View.OnClickListener {
    final OldPersonalCenterActivity activity;

    CameraPermissionClickListener(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        new RxPermissions(this.activity).request(new String[]{"android.permission.CAMERA"}).subscribe(new CameraPermissionConsumer(this));
        // The dialog closes as soon as the request is issued, without waiting for the user's
        // answer.
        this.activity.mSelectModelDialog.dismiss();
    }
}
