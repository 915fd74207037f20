package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Consumer;

/**
 * doOnComplete does not run when an error ends the stream, so the loading dialog is dismissed here
 * instead, and the network hint says why no report shows.
 */
class TaskReportErrorConsumer implements Consumer<Throwable> {
    final TaskReportListActivity activity;

    TaskReportErrorConsumer(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable p) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
