/*
 * Handles a failed task detail request: it prints the stack trace, shows the fetch-failed toast
 * and hides the loading dialog, and leaves the task data already shown unchanged.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskDetailErrorConsumer implements Consumer<Throwable> {
    final TaskDetailActivity activity;

    TaskDetailErrorConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        ToastUtils.showToastRes(R.string.task_list_fetch_failed);
        activity.dismissLoading();
    }
}
