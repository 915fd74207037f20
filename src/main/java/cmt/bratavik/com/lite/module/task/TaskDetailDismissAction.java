/*
 * RxJava Action that, when run, hides the task detail screen's loading dialog; it keeps no state
 * beyond the activity it was built with.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Action;

class TaskDetailDismissAction implements Action {
    final TaskDetailActivity activity;

    TaskDetailDismissAction(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
