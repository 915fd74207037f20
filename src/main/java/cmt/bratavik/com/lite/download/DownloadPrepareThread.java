/*
 * Prepares a download on a background thread. It sends a GET to learn the content length and
 * checks free external storage. It then restores the byte count saved from an earlier run of the
 * same file and sets up the target .apk file before handing off to a DownloadThread that fetches
 * the rest. If an earlier run already reached the full size, the file's MD5 is compared with one
 * kept in preferences. A match reports completion at once, and a mismatch wipes the save directory
 * and starts over from zero. It writes its results straight into the package-private fields of the
 * shared DownloadTask.
 */
package cmt.bratavik.com.lite.download;

import android.text.TextUtils;

import cmt.bratavik.com.lite.util.PreferencesUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadPrepareThread extends Thread {

    final DownloadTask manager;
    final DownloadListener listener;

    DownloadPrepareThread(DownloadTask task, DownloadListener listener) {
        manager = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(manager.url);
            if (!manager.saveDir.exists()) manager.saveDir.mkdirs();
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000 * 30);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", manager.url);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // Only status 200 continues; any other status reports error 5.
            if (conn.getResponseCode() == 200) {
                manager.totalSize = conn.getContentLength();
                // getContentLength gives -1 when the server sends no length, so an unknown or
                // empty size reports error 11.
                if (manager.totalSize <= 0) {
                    listener.onError(11);
                    return;
                }
                // Error 10 when free external bytes are fewer than the content length; unmounted
                // storage counts as 0 free bytes, so it always lands here.
                if (manager.getAvailableStorage() < manager.totalSize) {//磁盘不够
                    listener.onError(10);
                    return;
                }
                //如果下载过,返回保存的下载数据，否则为0
                String name = manager.getFileName();
                // The content length is appended to the name, so a URL ending in "app.apk" with
                // length 5242880 gives "app5242880", and a build of a different size gets its own
                // file and its own saved byte count.
                manager.fileName = name + conn.getContentLength();
                // The saved count lives in the preferences file named after fileName under
                // "downAppSize" and defaults to 0.
                manager.downloadedSize = PreferencesUtil.getInt2(manager.context, manager.fileName, "downAppSize", 0);
                manager.apkFile = new File(manager.saveDir, manager.fileName + ".apk");
                // A saved count without its file is meaningless, so it is reset to 0 and written
                // back before the empty file is created.
                if (!manager.apkFile.exists()) {//没有下载过，创建
                    manager.downloadedSize = 0;
                    manager.addDownloadedSize(0);
                    manager.apkFile.createNewFile();
                }
                // A saved count at or above the total means an earlier run wrote the whole file,
                // so it is verified instead of downloaded again.
                if (manager.totalSize <= manager.downloadedSize) {
                    if (manager.apkFile == null) {
                        listener.onError(5);
                    } else {
                        //校验文件
                        String md5 = DownloadTask.getFileMd5(manager.apkFile);
                        String md5Old = PreferencesUtil.getString2(manager.context, "cmt_prefs", "app_md5", null);
                        // Both hashes must be non-empty and equal, so with no stored MD5 a
                        // finished file is never accepted and is downloaded again.
                        if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(md5Old) && md5.equals(md5Old)) {//校验正确
                            manager.clearDownloadedSize();
                            listener.onComplete(manager.apkFile.toString());
                            return;
                        }
                        //校验失败
                        if (manager.saveDir != null && manager.saveDir.exists()) {
                            manager.deleteRecursively(manager.saveDir);
                            manager.saveDir.mkdir();
                            manager.apkFile = new File(manager.saveDir, manager.fileName + ".apk");
                            manager.downloadedSize = 0;
                            manager.addDownloadedSize(0);
                            manager.apkFile.createNewFile();
                        }
                    }
                }
                //创建一个流，然后进行读写
                RandomAccessFile accessFile = new RandomAccessFile(manager.apkFile, "rw");
                if (manager.totalSize > 0) accessFile.setLength(manager.totalSize);
                accessFile.close();
                // The restored byte count becomes the offset DownloadThread resumes from.
                DownloadThread dt = new DownloadThread(manager, url, manager.apkFile, listener, manager.downloadedSize, manager.totalSize);
                listener.onStart(manager.totalSize);
                dt.start();
            } else {//返回错误
                listener.onError(5);
            }
        } catch (Exception e) {
            listener.onError(12);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
