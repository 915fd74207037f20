/*
 * Turns download status broadcasts into progress updates on CheckUpdateActivity. Each broadcast
 * carries a status code and a size in its extras. The code is stored in mStatusType and then picks
 * one call: setMaxProgress, updateProgress with the size, or updateProgress with FLAG_ERROR and a
 * message string.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

class DownloadStatusReceiver extends BroadcastReceiver {
   final CheckUpdateActivity activity;

   DownloadStatusReceiver(CheckUpdateActivity activity) {

      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      VdsAgent.onBroadcastReceiver(this, context, intent);
      // A broadcast that arrives after the activity is destroyed is ignored, so a finished
      // activity's state and views are not touched.
      if(!this.activity.isDestroyed()) {
         // A missing status reads as -1 and a missing size as 0. The -1 lands in the default
         // branch.
         int status = intent.getIntExtra("status", -1);
         int size = intent.getIntExtra("size", 0);
         // This is set before the switch, so a code with no case, such as 3 or 9, is still
         // recorded before default returns.
         this.activity.mStatusType=status;
         switch(status) {
         // Status 2 uses size as the maximum, and status 6 uses it as the current progress.
         case 2:
            this.activity.setMaxProgress(size);
            break;
         default:
            return;
         case 4:
            this.activity.updateProgress(-1, null);
            break;
         case 5: {
            CheckUpdateActivity target = this.activity;
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_error_content));
            break;
         }
         case 6:
            this.activity.updateProgress(size, null);
            break;
         case 7: {
            CheckUpdateActivity target = this.activity;
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_bad_sdCard_content));
            break;
         }
         case 8: {
            CheckUpdateActivity target = this.activity;
            // Codes 8 and 12 show the same update_down_file_not_exit message.
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_file_not_exit));
            break;
         }
         case 10: {
            CheckUpdateActivity target = this.activity;
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_sdCard_bad));
            break;
         }
         case 11: {
            CheckUpdateActivity target = this.activity;
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_file_bad));
            break;
         }
         case 12: {
            CheckUpdateActivity target = this.activity;
            target.updateProgress(CheckUpdateActivity.FLAG_ERROR, target.getString(R.string.update_down_file_not_exit));
         }
         }

      }
   }
}
