/*
 * MediaPlayer completion hook that stops EventEditActivity's voice playback animation; it neither
 * resets nor releases the player.
 */
package cmt.bratavik.com.lite.module.event;

import android.media.MediaPlayer;

/**
 * Callback when playing records completed
 */
class PlayRecordCompletionListener implements MediaPlayer.OnCompletionListener {
    private final EventEditActivity activity;

    PlayRecordCompletionListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopPlayRecordAnim();
    }
}
