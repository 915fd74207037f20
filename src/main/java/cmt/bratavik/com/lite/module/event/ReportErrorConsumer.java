/*
 * Rx error consumer for EventReportActivity: it does not inspect the Throwable, so every failure
 * shows the same hardware-error dialog built from the take-picture-failure and camera-error
 * strings.
 */
package cmt.bratavik.com.lite.module.event;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.util.DialogHelper;
import io.reactivex.functions.Consumer;

class ReportErrorConsumer implements Consumer<Throwable> {

    final EventReportActivity activity;

    ReportErrorConsumer(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        DialogHelper.showHardwareErrorDialog(activity, R.string.take_picture_failure, R.string.camera_error);
    }
}
