package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Consumer;

class TaskHistoryErrorConsumer implements Consumer<Throwable> {
    final TaskHistoryListActivity activity;

    TaskHistoryErrorConsumer(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        activity.showNetworkHint();
        // Puts the network text into the empty view, then hides the loading dialog. A failed later
        // page ends the load more and is asked for again by the next one, as on a refused reply.
        activity.mEmptyTv.setText(activity.getNetWorkString());
        activity.dismissLoading();
        activity.mRefreshLayout.finishLoadMore(false);
        if (activity.mPageNo > 1) {
            activity.mPageNo--;
        }
    }
}
