/*
 * Receives the camera permission result. If it is granted, the consumer calls takePhoto on the
 * activity reached through the click listener. Otherwise it shows the camera permission string as
 * a toast.
 */
package cmt.bratavik.com.lite.module;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.util.ToastUtils;

class CameraPermissionConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final CameraPermissionClickListener clickListener;

    CameraPermissionConsumer(CameraPermissionClickListener cameraPermissionClickListener) {
        this.clickListener = cameraPermissionClickListener;
    }

    @Override
    public void accept(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            this.clickListener.activity.takePhoto();
        } else {
            ToastUtils.showToastRes(R.string.permission_camera_desc);
        }
    }
}
