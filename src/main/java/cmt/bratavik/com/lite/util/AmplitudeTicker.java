/*
 * A Runnable that the recorder posts to its Handler, so that each tick calls back into
 * sampleAmplitude.
 */
package cmt.bratavik.com.lite.util;

class AmplitudeTicker implements Runnable {

    final AudioRecorder recorder;

    AmplitudeTicker(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.sampleAmplitude();
    }
}
