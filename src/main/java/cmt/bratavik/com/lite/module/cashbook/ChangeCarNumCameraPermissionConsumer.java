/*
 * Acts on a camera permission result for the change-car-number screen. When permission is granted
 * it opens the zxing CaptureActivity for a result with request code 160. When it is denied it
 * shows a permission explanation dialog.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

import io.reactivex.functions.Consumer;

class ChangeCarNumCameraPermissionConsumer implements Consumer<Boolean> {

    final CashbookChangeCarNumActivity activity;

    ChangeCarNumCameraPermissionConsumer(CashbookChangeCarNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean permission) throws Exception {
        if (permission) {
            Intent intentCapute = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intentCapute, 160);
        } else {
            // The dialog is stored on the activity and is only recreated when none exists or the
            // previous one is closed, so repeated denials never stack dialogs.
            if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
                activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity,
                        R.string.permission_camera_desc,
                        R.string.open_camera_permission, false);
            }
        }
    }
}
