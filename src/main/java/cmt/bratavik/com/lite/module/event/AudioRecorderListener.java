/*
 * Feeds recorder progress into EventEditActivity. It drives the volume indicator, tracks the
 * elapsed length and stops a recording at 60 seconds. When the recorder reports a finished file,
 * it checks that file and then hands it to the activity's voice view.
 */
package cmt.bratavik.com.lite.module.event;

import android.text.TextUtils;

import cmt.bratavik.com.lite.util.AudioRecorder;
import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Recording progress and result callbacks
 */
class AudioRecorderListener implements AudioRecorder.RecordListener {
    private final EventEditActivity activity;

    AudioRecorderListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmplitude(double maxAmplitude, long duration) {
        // Maps amplitude to a drawable level from 0 to 4. For example, 65 gives 6 minus 4 = 2.
        // Anything under 50 ends at 0, and 90 or more gives 5, which is clamped to 4.
        int level = (int) (maxAmplitude / 10) - 4;
        if (level < 0) {
            level = 0;
        }

        if (level > 4) {
            level = 4;
        }

        activity.mRecordReminder.getDrawable().setLevel(level);
        // The last reported duration in ms is the value onRecordFinished compares against the
        // one-second minimum.
        activity.mVoiceLength = duration;
        activity.showRecordHint(duration);
        // Recording is stopped once it reaches 60000 ms, which is one minute.
        if (duration >= 60000L) {
            activity.mAudioRecorderUtils.stop();
        }
    }

    @Override
    public void onRecordFinished(String path) {
        activity.dismissRecordHint();
        activity.mRecordedFilePath = path;
        if (!activity.checkFile(activity.mRecordedFilePath)) {
            DialogHelper.showHardwareErrorDialog(activity, R.string.record_file_cannot_save, R.string.record_file_error);
            return;
        }

        // A clip with no path, or one shorter than 1000 ms, leaves the voice row unchanged.
        if (!TextUtils.isEmpty(activity.mRecordedFilePath) && activity.mVoiceLength >= 1000L) {
            activity.updateVoiceView();
        }
    }
}
