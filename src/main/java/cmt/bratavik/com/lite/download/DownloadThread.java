/*
 * Fetches the file body from a byte offset and writes it into the preallocated file at the same
 * offset, so an interrupted download resumes. After each chunk it adds the bytes to the shared
 * DownloadTask count, which is persisted, and reports the absolute position to the listener. It
 * ends with onComplete when the position reaches the total length, onStop otherwise, and onError
 * codes on failure.
 */
package cmt.bratavik.com.lite.download;

import app.util.StreamUtils;

import cmt.bratavik.com.lite.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    private DownloadTask manager;
    private DownloadListener listener;
    private URL url;
    private File file;
    /**
     * Absolute byte offset in the file where the next chunk is written.
     */
    private int position;
    private long totalLength;
    public DownloadThread(DownloadTask manager, URL url, File file, DownloadListener listener, int position, long totalLength) {
        this.url = url;
        this.file = file;
        this.manager = manager;
        this.position = position;
        this.totalLength = totalLength;
        this.listener = listener;
    }
    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile threadFile = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(1000 * 30);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("User-Agent", "NetFox");
            //Step1:达到断点续传的功能，就是依靠RANGE请求头部中关键的第一个字段。
            position = (position - 20) >= 0 ? (position - 20) : position;
            // A server honoring this range answers 206 and sends bytes from position onward.
            connection.setRequestProperty("RANGE", "bytes=" + position + "-");
            connection.connect();
            if (connection.getResponseCode() == 200 || connection.getResponseCode() == 206) {
                // A 200 with a nonzero position means the whole file is coming, so writing
                // restarts at 0 and the saved count is cleared.
                if (connection.getResponseCode() == 200 && position != 0) {
                    position = 0;
                    manager.clearDownloadedSize();
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int offset = 0;
                //Step2:写到位置position处，这样就可以保证原来的文件不被破坏。
                threadFile = new RandomAccessFile(this.file, "rwd");
                threadFile.seek(position);
                //Step3:如果没有终止下载，继续写数据
                while (!manager.isStopped() && (offset = inputStream.read(buffer, 0, 1024)) != -1) {
                    // If the file was deleted during the download, error 8 is reported and the
                    // saved count is cleared.
                    if (file.exists()) {
                        threadFile.write(buffer, 0, offset);
                        manager.addDownloadedSize(offset);
                        position = position + offset;
                        listener.onProgress(position);
                    } else {
                        listener.onError(8);
                        manager.clearDownloadedSize();
                        threadFile.close();
                        inputStream.close();
                        return;
                    }
                }
                threadFile.close();
                inputStream.close();
                // Completion needs position to equal totalLength exactly; any other stop point
                // reports onStop with the reached position.
                if (position == totalLength && file.exists()) {
                    listener.onComplete(file.toString());
                } else {
                    listener.onStop(position);
                }
            } else {//失败
                listener.onError(5);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("DownloadThread", "catch IOException in DownloadThread", e);
            // Rolls back up to 2048 bytes from both position and the saved count, so position 5000
            // becomes 2952 and 1000 becomes 0, before reporting error 5.
            int back = Math.min(position, 1024 * 2);
            position = position - back;
            manager.addDownloadedSize(-back);
            listener.onError(5);
        } finally {
            StreamUtils.closeQuietly(threadFile);
            StreamUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
