package cmt.bratavik.com.lite.module.event.entity;

/**
 * A finished voice recording: its file and its length in milliseconds.
 */
public class AudioRecordResult {
    private String filePath;

    private long audioLength;

    public AudioRecordResult() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }
}
