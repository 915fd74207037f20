/*
 * Receives the result of a camera permission request on the car number screen. When the permission
 * is granted, it opens the QR capture screen for a result. Otherwise it shows the camera
 * permission dialog, unless that dialog is already showing.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

import cmt.bratavik.com.lite.util.DialogHelper;

import io.reactivex.functions.Consumer;

class CaptureCameraPermissionConsumer implements Consumer<Boolean> {
    final CashbookAddCarNumActivity activity;

    CaptureCameraPermissionConsumer(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // The scan result comes back through the activity's onActivityResult under request
            // code 0xa0.
            activity.startActivityForResult(intent, 0xa0);
        } else {
            if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
                activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity, R.string.permission_camera_desc,
                        R.string.open_camera_permission, false);
            }
        }
    }
}
