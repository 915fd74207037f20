/*
 * Wraps LocalBroadcastManager for download progress: receivers register for the action
 * "action_download_status_changed", and sendDownloadStatus broadcasts an intent on that action
 * carrying status, size and path. These broadcasts stay inside the app process.
 */
package cmt.bratavik.com.lite.util;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DownloadBroadcastHelper {

    public static void registerDownloadReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver((receiver),
                new IntentFilter("action_download_status_changed"));
    }

    public static void unregisterDownloadReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Receivers read the extras under the keys "status", "size" and "path"; size is an int, not a
     * long.
     */
    public static void sendDownloadStatus(Context context, int status, int size, String path) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("size", size);
        intent.putExtra("path", path);
        intent.setAction("action_download_status_changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
