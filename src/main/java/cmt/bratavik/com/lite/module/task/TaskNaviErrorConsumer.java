/*
 * Error consumer for the navigation screen that only prints the stack trace and touches no view or
 * field of the activity.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Consumer;

class TaskNaviErrorConsumer implements Consumer<Throwable> {
    final TaskNaviActivity activity;

    TaskNaviErrorConsumer(TaskNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
    }
}
