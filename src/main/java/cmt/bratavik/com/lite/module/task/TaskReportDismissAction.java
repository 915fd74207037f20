/*
 * Action that closes TaskReportListActivity's loading dialog whenever it is run, such as on a
 * request's completion.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Action;

class TaskReportDismissAction implements Action {
    final TaskReportListActivity activity;

    TaskReportDismissAction(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
