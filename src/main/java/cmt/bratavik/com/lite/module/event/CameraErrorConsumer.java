/*
 * Rx error handler for the photo pipeline that shows a hardware error dialog with the
 * take-picture-failure and camera-error strings; the throwable is neither inspected nor logged.
 */
package cmt.bratavik.com.lite.module.event;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

/**
 * Take photo error
 */
class CameraErrorConsumer implements Consumer<Throwable> {
    private final EventEditActivity activity;

    CameraErrorConsumer(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        DialogHelper.showHardwareErrorDialog(activity, R.string.take_picture_failure, R.string.camera_error);
    }
}
