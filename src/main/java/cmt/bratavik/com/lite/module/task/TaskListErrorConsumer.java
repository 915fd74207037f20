package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

/**
 * On any request error shows the fetch-failed toast, calls mRefreshLayout.finishLoadMore(false) and hides the
 * loading dialog.
 */
class TaskListErrorConsumer implements Consumer<Throwable> {
    final TaskListActivity activity;

    TaskListErrorConsumer(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        ToastUtils.showToastRes(R.string.task_list_fetch_failed);
        activity.mRefreshLayout.finishLoadMore(false);
        activity.dismissLoading();
    }
}
