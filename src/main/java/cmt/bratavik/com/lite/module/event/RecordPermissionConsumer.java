/*
 * Acts on one touch event of the record button once the microphone permission answer arrives. With
 * permission, a press starts recording, a release stops it and a cancelled gesture discards it.
 * Without permission, it shows a permission dialog. The owning RecordTouchListener supplies the
 * activity, and the event is captured when the request is made.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.MotionEvent;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

/**
 * Handles the record touch once the mic permission result arrives
 */
class RecordPermissionConsumer implements Consumer<Boolean> {
    private final RecordTouchListener owner;
    /**
     * The touch event as it was when the request was made; its action decides what the recorder
     * does.
     */
    private final MotionEvent event;

    RecordPermissionConsumer(RecordTouchListener owner, MotionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        // Opening the mic can throw, and the failure becomes an error dialog and a
                        // log entry instead of a crash.
                        owner.activity.mAudioRecorderUtils.start();
                    } catch (Exception e) {
                        DialogHelper.showHardwareErrorDialog(owner.activity, R.string.cannot_open_mic, R.string.mic_error);
                        Logger.errorWithThrowable(((BaseActivity) owner.activity).TAG, "got Exception when open mic", e);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel hides the hint and discards the recording, whereas ACTION_UP only
                    // stops it.
                    owner.activity.dismissRecordHint();
                    owner.activity.mAudioRecorderUtils.discard();
                    break;
                case MotionEvent.ACTION_UP:
                    owner.activity.mAudioRecorderUtils.stop();
                    break;
                // Other actions, such as moves, leave the recorder as it is.
                default:
                    break;
            }
        } else {
            //not granted
            if ((owner.activity.mPermissionDialog == null || !owner.activity.mPermissionDialog.isShowing())) {
                // The dialog is stored, so a later denial while it is still showing does not open
                // another one.
                owner.activity.mPermissionDialog = DialogHelper.showPermissionDialog(owner.activity, R.string.need_mic_permission, R.string.open_mic_permission, false);
            }
        }
    }
}
