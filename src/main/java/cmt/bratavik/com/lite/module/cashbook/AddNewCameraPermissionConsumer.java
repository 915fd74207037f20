/*
 * When the camera permission is granted, opens the QR scan screen for a result; when it is denied,
 * shows the camera permission dialog on the add-entry screen.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

import io.reactivex.functions.Consumer;

class AddNewCameraPermissionConsumer implements Consumer<Boolean> {

	final CashbookAddNewActivity activity;

	AddNewCameraPermissionConsumer(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Boolean granted) throws Exception {
		if (granted) {
			Intent intent = new Intent(activity, CaptureActivity.class);
			// The scan result comes back under request code 160.
			activity.startActivityForResult(intent, 160);
		} else {
			// A dialog is only created when none is showing, so repeated denials do not stack
			// dialogs; the activity keeps it in its mPermissionDialog field.
			if (!(activity.mPermissionDialog != null && activity.mPermissionDialog.isShowing())) {
				activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity, R.string.permission_camera_desc, R.string.open_camera_permission, false);
			}
		}
	}
}
