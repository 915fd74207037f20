/*
 * Completion step for one history page request, choosing its cleanup from the page number given at
 * construction rather than the activity's current state.
 */
package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Action;

/**
 * Page 1 hides the loading dialog; every other page calls mRefreshLayout.finishLoadMore() instead.
 */
class TaskHistoryFinishAction implements Action {
    final TaskHistoryListActivity activity;
    /**
     * A copy fixed when the action is built, so later changes to the activity's mPageNo do not
     * change which branch runs.
     */
    final int pageNo;

    TaskHistoryFinishAction(TaskHistoryListActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void run() throws Exception {
        if (this.pageNo == 1) {
            activity.dismissLoading();
        } else {
            activity.mRefreshLayout.finishLoadMore();
        }
    }
}
