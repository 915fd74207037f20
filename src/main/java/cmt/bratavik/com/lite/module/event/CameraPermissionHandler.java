/*
 * Receives the result of a camera permission request. When it is granted, photo capture starts and
 * the target file path is stored on the activity. When it is denied, a permission dialog is shown
 * unless one is already visible.
 */
package cmt.bratavik.com.lite.module.event;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class CameraPermissionHandler implements Consumer<Boolean> {
  final EventReportActivity activity;

  CameraPermissionHandler(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean granted)
      throws Exception {
    if (granted) {
      // The path is kept in the activity field, where PhotoCompressor later reads and replaces it.
      // The second argument is 1.
      activity.mCurrentFilePath =
          CommonUtils.takePhotoFromActivity(activity, 1);
    } else {
      // mPermissionDialog is shared with the location handler, so a dialog that is still showing
      // is not stacked with another.
      if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
        activity.mPermissionDialog =
            DialogHelper.showPermissionDialog(activity, R.string.permission_camera_desc,
                R.string.open_camera_permission, false);
      }
    }
  }
}
