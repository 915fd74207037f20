/*
 * Reacts to the result of a camera permission request. A grant opens the zxing capture screen for
 * a result with request code 160. A refusal shows a permission dialog.
 */
package cmt.bratavik.com.lite.module.main;

import android.content.Intent;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

class CameraPermissionConsumer implements Consumer<Boolean> {
    final MainActivity activity;

    CameraPermissionConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, 160);
        } else {
            // The dialog is stored on the activity so that repeated refusals reuse it and do not
            // stack a second dialog while one is still visible.
            if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
                activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity,
                        R.string.permission_camera_desc, R.string.open_camera_permission, false);
            }
        }
    }
}
