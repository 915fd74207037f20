/*
 * Downloads a file from a URL given in a start intent, reports each stage as a broadcast through
 * DownloadBroadcastHelper, shows throttled progress in notification 0 and, once the download
 * completes, launches the package installer on the saved file. onStartCommand creates a
 * DownloadTask over downloadPath and hands it a DownloadCallback. The callback's methods update
 * the shared downloading, totalSize and lastNotifyTime fields, which onStartCommand and onProgress
 * read. Error and completion clear the saved download size and message in preferences.
 */
package cmt.bratavik.com.lite.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cmt.bratavik.com.lite.download.DownloadListener;
import cmt.bratavik.com.lite.download.DownloadTask;
import cmt.bratavik.com.lite.util.DownloadBroadcastHelper;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;

public class DownloadService extends Service {
    private DownloadTask downloader;
    private NotificationManager notificationManager;
    /**
     * Built once in onCreate and reused for every progress post, so only the progress value
     * changes between posts.
     */
    NotificationCompat.Builder notificationBuilder;

    /**
     * Set in onStart and used as the divisor for the percentage, so onStart must fire before any
     * onProgress.
     */
    private int totalSize;
    // 单位：毫秒
    private long lastNotifyTime;
    /**
     * Keeps onStartCommand from starting a second task. It turns true only when the task's onStart
     * or onProgress fires, and false on error, stop or completion.
     */
    private boolean downloading;

    // APP下载保存的路径
    private String downloadPath = Environment.getExternalStorageDirectory()
            + "/cmt/lite/app";

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getBaseContext());
        // Starts the bar as determinate at 0 of 100, the same scale as the percentages that
        // updateNotification later sets.
        notificationBuilder.setProgress(100, 0, false);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle("下载中...");
        notificationBuilder.setContentText("正在下载");
        notificationBuilder.setDefaults(4);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        if (intent != null) {
            // Only the value 1 starts a download. A missing extra gives -1, and the intent is then
            // ignored.
            int start = intent.getIntExtra("start_download", -1);
            if (start == 1) {
                String url = intent.getStringExtra("url");
                if (!downloading && url != null) {
                    File file = new File(downloadPath);
                    downloader = new DownloadTask(this, url, file);
                    downloader.startDownload(new DownloadCallback());
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, and onStartCommand
        // is then called with a null intent, which the check above skips.
        return START_STICKY;
    }

    private void resetDownloadState() {
        // Called on error and on completion but not on stop, so a stopped download keeps its
        // stored size and message.
        PreferencesUtil.putInt(this, PreferencesUtil.PREF_FILE_NAME, "download_size", 0);
        PreferencesUtil.setDownloadMsg(this, null);
    }

    private void updateNotification(int percent) {
        notificationBuilder.setProgress(100, percent, false);
        Notification notification = notificationBuilder.build();
        // The fixed id 0 means each call replaces the same notification, which onComplete later
        // cancels.
        notificationManager.notify(0, notification);
        VdsAgent.onNotify(notificationManager, 0, notification);
    }

    private void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(this, "com.chinawayltd.wlhy.hailuuo", new File(path));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            File file = new File(path);

            if (!file.exists()) {
                return;
            }

            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    private class DownloadCallback implements DownloadListener {
        @Override
        public void onStart(final int fileSize) {
            downloading = true;
            totalSize = fileSize;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 2, fileSize, null);
        }

        @Override
        public void onProgress(final int curSize) {
            downloading = true;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 6, curSize, null);

            // 每隔1秒更新下通知栏
            int percent = (int) ((curSize * 100L) / totalSize);
            // The first progress call posts at once, and later calls post only when more than 1000
            // ms have passed. With a last post at 10000, a call at 10800 is skipped and a call at
            // 11001 posts.
            if (lastNotifyTime == 0) {
                updateNotification(percent);
                lastNotifyTime = System.currentTimeMillis();
            } else {
                long current = System.currentTimeMillis();
                if (current - lastNotifyTime > 1000) {
                    updateNotification(percent);
                    lastNotifyTime = current;
                }
            }
        }

        @Override
        public void onError(final int errorCode) {
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, errorCode, -1, null);
            downloading = false;
            resetDownloadState();
        }

        @Override
        public void onStop(int curSize) {
            downloading = false;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 3, -1, null);
        }

        @Override
        public void onComplete(final String fileName) {
            downloading = false;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 4, -1, fileName);
            resetDownloadState();
            // Installs from the file name that the task reports, then removes the progress
            // notification.
            installApk(fileName);
            notificationManager.cancel(0);
        }
    }
}
