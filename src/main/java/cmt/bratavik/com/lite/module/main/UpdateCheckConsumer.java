/*
 * Receives the update-check response for MainActivity and, when the server marks an upgrade as
 * both needed and forced, shows a dialog whose cancel action finishes the activity through
 * FinishClickListener.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.module.upgrade.dialog.AppUpdateDialog;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

class UpdateCheckConsumer implements Consumer<CheckUpdateResponseEntity> {
  final MainActivity activity;

  UpdateCheckConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(CheckUpdateResponseEntity entity) throws Exception {
    // A non-zero code is ignored: no dialog and no log.
    if (entity.getCode() == 0) {
      Logger.info("MainActivity", "check update success");
      CheckUpdateEntity uEntity = entity.getData();
      if (uEntity.getNeedUpgrade() == 1 && uEntity.getForcible() == 1) {// 强制升级
        AppUpdateDialog updateDialog = new AppUpdateDialog(activity, uEntity);
        // Not cancelable, so back press or an outside touch cannot skip a forced upgrade.
        updateDialog.setCancelable(false);
        updateDialog.setCancelListener(new FinishClickListener(this));
        updateDialog.show();
        VdsAgent.showDialog(updateDialog);
      }
    }
  }
}
