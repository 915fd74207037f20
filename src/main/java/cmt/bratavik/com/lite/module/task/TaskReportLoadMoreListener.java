/*
 * Answers every load-more pull by ending it at once with no more data, so the footer never waits
 * for another page.
 */
package cmt.bratavik.com.lite.module.task;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class TaskReportLoadMoreListener implements OnLoadMoreListener {
    final TaskReportListActivity activity;

    TaskReportLoadMoreListener(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout p) {
        activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
