/*
 * Receives the camera permission result for the detail screen's photo dialog. When granted, it
 * starts the camera and keeps the returned file path on the activity. Otherwise it shows the
 * camera permission dialog, unless that dialog is already showing.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;

import io.reactivex.functions.Consumer;

class PhotoCameraPermissionConsumer implements Consumer<Boolean> {
    final PhotoSelectCameraClickListener listener;

    PhotoCameraPermissionConsumer(PhotoSelectCameraClickListener target) {
        listener = target;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // The captured photo comes back through onActivityResult under request code 1004.
            listener.activity.mCurrentFilePath = CommonUtils.takePhotoFromActivity(listener.activity, 1004);
        } else {
            if(listener.activity.mPermissionDialog == null || !listener.activity.mPermissionDialog.isShowing()){
                listener.activity.mPermissionDialog = DialogHelper.showPermissionDialog(listener.activity, R.string.permission_camera_desc,
                        R.string.open_camera_permission, false);
            }
        }
    }
}
