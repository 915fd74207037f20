/*
 * Consumer of a Disposable that ignores the Disposable and shows the task list loading dialog each
 * time it is called.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class TaskListLoadingConsumer implements Consumer<Disposable> {
    final TaskListActivity activity;

    TaskListLoadingConsumer(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
