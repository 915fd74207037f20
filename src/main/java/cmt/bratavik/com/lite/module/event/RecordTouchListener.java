/*
 * Sends every touch on the record button through a microphone permission request and passes the
 * event to RecordPermissionConsumer, which acts on it once the answer arrives.
 */
package cmt.bratavik.com.lite.module.event;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Requests the mic permission on each touch of the record button
 */
class RecordTouchListener implements View.OnTouchListener {
    /**
     * Package-private so that RecordPermissionConsumer can reach the activity.
     */
    final EventEditActivity activity;

    RecordTouchListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // Requires the activity to have created mRxPermissions before touches arrive; any
            // exception here is reported the same way as a mic failure.
            activity.mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new RecordPermissionConsumer(this, event));
        } catch (Exception e) {
            DialogHelper.showHardwareErrorDialog(activity, R.string.cannot_open_mic, R.string.mic_error);
            Logger.errorWithThrowable(((BaseActivity) activity).TAG, "got Exception when open mic", e);
        }
        // Returning false leaves the event to the view's own touch handling as well.
        return false;
    }
}
