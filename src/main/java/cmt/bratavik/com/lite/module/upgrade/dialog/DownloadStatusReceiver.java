/*
 * Drives AppUpdateDialog's progress from download status broadcasts. The status code goes into
 * dialog.status, and the code picks one call: setMaxProgress, updateProgress with the size, or
 * updateProgress with -2 and a message read through dialog.activity.
 */
package cmt.bratavik.com.lite.module.upgrade.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Download status receive
 */
class DownloadStatusReceiver extends BroadcastReceiver {
    final AppUpdateDialog dialog;

    DownloadStatusReceiver(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // Missing extras read as status -1 and size 0. The -1 falls through to the default branch.
        int status = intent.getIntExtra("status", -1);
        int size = intent.getIntExtra("size", 0);
        // This is stored for every code, including the ones the switch leaves alone.
        dialog.status = status;
        // status codes of the download broadcast; errors are shown with a negative progress
        switch (status) {
            case 2:
                dialog.setMaxProgress(size);
                break;
            // Status 4 is the only code that also closes the dialog, right after updating the
            // progress with -1.
            case 4:
                dialog.updateProgress(-1, null);
                dialog.dismiss();
                break;
            case 5:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_error_content));
                break;
            // Status 6 uses size as the current progress, while status 2 used size as the maximum.
            case 6:
                dialog.updateProgress(size, null);
                break;
            case 7:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_bad_sdCard_content));
                break;
            // Codes 8 and 12 show the same string, update_down_file_not_exit.
            case 8:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_file_not_exit));
                break;
            case 10:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_sdCard_bad));
                break;
            case 11:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_file_bad));
                break;
            case 12:
                dialog.updateProgress(-2, dialog.activity.getString(R.string.update_down_file_not_exit));
                break;
            default:
                //do nothing
                break;
        }
    }
}
