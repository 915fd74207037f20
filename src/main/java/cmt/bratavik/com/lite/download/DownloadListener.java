/*
 * Callbacks a download reports through, called from its background threads: start, byte progress,
 * stop, numeric error code, completion path.
 */
package cmt.bratavik.com.lite.download;

public interface DownloadListener {
    void onStart(int totalSize);
    void onProgress(int downloadedSize);
    void onStop(int finishSize);
    void onError(int errorCode);
    void onComplete(String saveFilePath);
}
