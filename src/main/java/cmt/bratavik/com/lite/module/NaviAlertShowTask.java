/*
 * Shows TrunkRouteCalculateActivity's navigation tips dialog and records that it was shown. The
 * dialog is built on first use as non-cancelable and reused afterward. A TaskNaviTipsEntity is
 * then stored for the current user and task code. The activity checks hasTips before posting this
 * task.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.module.task.entity.TaskNaviTipsEntity;
import cmt.bratavik.com.lite.util.Logger;

import java.sql.SQLException;

class NaviAlertShowTask implements Runnable {

    final TrunkRouteCalculateActivity activity;

    NaviAlertShowTask(TrunkRouteCalculateActivity trunkroutecalculateactivity) {
        activity = trunkroutecalculateactivity;
    }

    @Override
    public void run() {
        if (activity.mNaviAlertDialog == null) {
            activity.mNaviAlertDialog = new TrunkRouteCalculateActivity.NaviAlertDialog(activity, false);
        }
        activity.mNaviAlertDialog.show();
        // A database failure is printed and logged, then swallowed: the dialog stays up but no
        // record is saved.
        try {
            activity.mTaskNaviTipsDao.create(new TaskNaviTipsEntity(activity.mUid, activity.mTaskDetailEntity.getTaskcode()));
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
            Logger.errorWithThrowable("TrunkRoute", "mTaskNaviTipsDao.save occur error", sqlexception);
        }
    }
}
