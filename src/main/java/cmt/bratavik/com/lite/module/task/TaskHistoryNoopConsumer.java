/*
 * A Consumer of a Disposable whose accept does nothing; unlike the task detail and task list
 * versions, it shows no loading dialog.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class TaskHistoryNoopConsumer implements Consumer<Disposable> {
    final TaskHistoryListActivity activity;

    TaskHistoryNoopConsumer(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
