/*
 * Raw consumer that ignores the value it receives and requests the task report list again on each
 * call.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Consumer;

class TaskReportLoadConsumer implements Consumer {
    final TaskReportListActivity activity;

    TaskReportLoadConsumer(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object p) throws Exception {
        activity.getTaskReportList();
    }
}
