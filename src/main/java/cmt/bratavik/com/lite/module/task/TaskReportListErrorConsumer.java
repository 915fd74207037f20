/*
 * Error handler for the task report list request: it prints the stack trace, shows the same
 * fetch-failed toast as an unsuccessful response, and dismisses the loading dialog.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskReportListErrorConsumer implements Consumer<Throwable> {
    final TaskReportListActivity activity;

    TaskReportListErrorConsumer(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        ToastUtils.showToastRes(R.string.task_report_list_fetch_failed);
        activity.dismissLoading();
    }
}
