/*
 * Handles the camera permission result for EventEditActivity. When permission is granted, it
 * launches the camera and stores the target file path; when it is denied, it shows a permission
 * dialog.
 */
package cmt.bratavik.com.lite.module.event;

import android.text.TextUtils;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

/**
 * Take photo
 */
class CameraPermissionConsumer implements Consumer<Boolean> {
    private final EventEditActivity activity;

    CameraPermissionConsumer(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // 拍照
            if (TextUtils.isEmpty(activity.mFilePaths.get(activity.mFilePaths.size() - 1))) {
                activity.mFilePaths.remove(activity.mFilePaths.size() - 1);
            }
            // Uses request code 1; mCurrentFilePath is the file that EventPhotoCompressor later
            // reads and overwrites.
            activity.mCurrentFilePath = CommonUtils.takePhotoFromActivity(activity, 1);
        } else {
            // Reuses mPermissionDialog, so repeated denials do not stack dialogs while one is
            // already showing.
            if ((activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing())) {
                activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity, R.string.permission_camera_desc, R.string.open_camera_permission, false);
            }
        }
    }
}
