/*
 * Runs when AppUpdateDialog is dismissed. It unregisters the dialog's download receiver from the
 * activity and writes "download_size" to preferences. The next dialog's initViews reads that value
 * back to size its progress bar.
 */
package cmt.bratavik.com.lite.module.upgrade.dialog;

import android.content.DialogInterface;

import cmt.bratavik.com.lite.util.DownloadBroadcastHelper;
import cmt.bratavik.com.lite.util.PreferencesUtil;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
    final AppUpdateDialog dialog;

    UpdateDismissListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DownloadBroadcastHelper.unregisterDownloadReceiver(dialog.activity, dialog.downloadReceiver);
        // status 4 is the finished download, so the stored size is reset
        if (dialog.status != 4) {
            // Any other status keeps the current size, so a later dialog starts with the same bar
            // maximum.
            PreferencesUtil.putInt(dialog.activity, PreferencesUtil.PREF_FILE_NAME,
                    "download_size", dialog.maxProgress);
        } else {
            PreferencesUtil.putInt(dialog.activity, PreferencesUtil.PREF_FILE_NAME,
                    "download_size", 0);
        }
    }
}
