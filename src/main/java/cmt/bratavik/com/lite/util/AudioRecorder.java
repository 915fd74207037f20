/*
 * Records microphone audio to an AMR file in a base directory and reports loudness while it
 * records. start configures and starts a MediaRecorder and then begins a sampling loop. The loop
 * reads the peak amplitude every 100 ms through the posted AmplitudeTicker and stops on its own
 * once the recorder field is nulled. stop ends the recording and reports the file path to the
 * listener, while discard ends it and deletes the file.
 */
package cmt.bratavik.com.lite.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    private final String tag = "AudioRecorderUtils";

    private MediaRecorder mediaRecorder;

    private String baseDir;
    private String outputPath;
    private long startTime;
    private long stopTime;

    /**
     * The Handler binds to the looper of the thread that constructs the recorder, so the object
     * must be created on a looper thread, normally the main thread.
     */
    private final Handler handler = new Handler();

    private RecordListener listener;

    private Runnable sampleTask = new AmplitudeTicker(this);

    public interface RecordListener {

        void onAmplitude(double amplitude, long timeElapsed);

        void onRecordFinished(String path);
    }

    public AudioRecorder() {
        this(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "record/");
    }

    public AudioRecorder(String baseDir) {
        File dir = new File(baseDir);
        if (!dir.exists()) {
            // The directory is created up front so that setOutputFile in start points into an
            // existing folder.
            dir.mkdirs();
        }

        this.baseDir = baseDir;
    }

    final void sampleAmplitude() {
        if (mediaRecorder != null) {
            // getMaxAmplitude gives the peak since the previous call. Dividing by 1d turns it into
            // a double for the logarithm below.
            double amplitude = mediaRecorder.getMaxAmplitude() / 1d;
            if (amplitude > 1d) {
                // Converts to decibels relative to 1. For example, a peak of 1000 gives
                // 20·log10(1000) = 60 dB. Peaks of 0 or 1 are skipped because they would give −∞
                // or 0.
                double db = 20D * Math.log10(amplitude);
                if (listener != null) {
                    listener.onAmplitude(db, System.currentTimeMillis() - startTime);
                }
            }

            // Reschedules itself every 100 ms for as long as mediaRecorder is set. stop and
            // discard end the loop by nulling the field.
            handler.postDelayed(sampleTask, 100L);
        }
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void start() throws IOException {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        // The source, format, encoder, output file, prepare and start calls follow the order that
        // MediaRecorder requires.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        outputPath = baseDir + DateUtils.getTimestamp() + ".amr";
        mediaRecorder.setOutputFile(outputPath);
        // Recording stops by itself after 60 seconds.
        mediaRecorder.setMaxDuration(60000);

        mediaRecorder.prepare();
        mediaRecorder.start();
        startTime = System.currentTimeMillis();

        sampleAmplitude();
    }

    /**
     * Returns the elapsed milliseconds between start and stop, or 0 if no recorder exists.
     */
    public long stop() {
        if (mediaRecorder == null) {
            return 0L;
        }
        stopTime = System.currentTimeMillis();
        try {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;

            if (listener != null) {
                listener.onRecordFinished(outputPath);
            }
            outputPath = "";

        } catch (RuntimeException e) {

            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop comes right after start. The partial file is then deleted, and the
            // listener is not called.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;

            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            outputPath = "";
        }

        return stopTime - startTime;
    }

    /**
     * Ends the recording the same way as stop, but the output file is deleted in both the success
     * and failure paths, and the listener is never told.
     */
    public void discard() {
        if (mediaRecorder != null) {

            try {
                mediaRecorder.stop();
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;

            } catch (RuntimeException e) {

                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }

            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            outputPath = "";
        }
    }
}
