/*
 * Shows TaskReportListActivity's loading dialog when given a Disposable, as a doOnSubscribe hook
 * does at the start of a request. TaskReportDismissAction and TaskReportErrorConsumer close it.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class TaskReportLoadingConsumer implements Consumer<Disposable> {
    final TaskReportListActivity activity;

    TaskReportLoadingConsumer(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable p) throws Exception {
        activity.showLoadingDialog();
    }
}
