/*
 * Holds the state of one APK download, shared by DownloadPrepareThread and DownloadThread: URL,
 * save directory, total and downloaded byte counts, derived file name and target file.
 * startDownload runs the preparation on a new thread. The downloaded count is mirrored into
 * preferences under the file name so a later task can resume. Helpers measure free external
 * storage, hash a file with MD5 and delete a directory tree.
 */
package cmt.bratavik.com.lite.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cmt.bratavik.com.lite.util.PreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DownloadTask {
    Context context;
    String url;
    File saveDir;
    /**
     * Both sizes are byte counts filled in by the preparation thread, not by the constructor.
     */
    int downloadedSize = 0;
    int totalSize = 0;
    String fileName;
    File apkFile;
    /**
     * DownloadThread checks this before each read and stops writing once it is true.
     */
    private boolean stopped;

    public DownloadTask(Context context, String url, File saveDir) {
        this.context = context;
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
    }

    //获取磁盘可用空间
    final long getAvailableStorage() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        return 0;
    }

    //获取文件名称
    final String getFileName() {
        return url.substring(url.lastIndexOf('/') + 1).replace(".apk", "");
    }

    /**
     * Uses fileName as the preferences file, so it must run only after the preparation thread has
     * set fileName.
     */
    public synchronized void clearDownloadedSize() {
        this.downloadedSize = 0;
        PreferencesUtil.putInt(context, fileName, "downAppSize", downloadedSize);
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * size can be negative when DownloadThread rolls back after an error; synchronized keeps the
     * field and the persisted value in step across threads.
     */
    protected synchronized void addDownloadedSize(int size) {
        this.downloadedSize = this.downloadedSize + size;
        PreferencesUtil.putInt(context, fileName, "downAppSize", downloadedSize);
    }

    /**
     * 利用java原生的摘要实现获取md5摘要
     *
     * @param md5File 待校验文件
     */
    public static String getFileMd5(File md5File) throws FileNotFoundException {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(md5File);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, md5File.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Deletes children first and the directory last, each through deleteFile.
     */
    final void deleteRecursively(File directory) {
        if (directory.isFile()) {
            deleteFile(directory);
            return;
        } else if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // 空文件夹
            if (files == null || files.length == 0) {
                deleteFile(directory);
                return;
            }
            // 递归删除目录中的子目录下
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            // 删除目录
            deleteFile(directory);
        }
    }

    /**
     * Returns at once; all results arrive through the listener.
     */
    public void startDownload(DownloadListener listener) {
        new DownloadPrepareThread(this, listener).start();
    }

    /**
     * Renames the file to the current time in milliseconds within the same parent, then deletes
     * that new path and returns the result of that delete.
     */
    public static boolean deleteFile(File sourceFile) {
        if (null != sourceFile) {
            String tmpPath = sourceFile.getParent() + File.separator + System.currentTimeMillis();
            File to = new File(tmpPath);
            sourceFile.renameTo(to);
            return to.delete();
        }
        return false;
    }
}
