/*
 * RxJava Action that hides the task list screen's loading dialog when run; it holds only the
 * activity reference.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Action;

class TaskListDismissAction implements Action {
    final TaskListActivity activity;

    TaskListDismissAction(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
