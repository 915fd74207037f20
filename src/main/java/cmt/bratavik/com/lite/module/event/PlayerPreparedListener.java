/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins only after
 * preparation completes.
 */
package cmt.bratavik.com.lite.module.event;

import android.media.MediaPlayer;

/**
 * Start playing records when prepared
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    private final EventEditActivity activity;

    PlayerPreparedListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
