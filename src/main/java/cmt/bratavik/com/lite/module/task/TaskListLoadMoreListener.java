/*
 * Asks for the page after mCrtPage's page number. TaskListPageConsumer sets mCrtPage only on a
 * good reply, so after a failure the same page is requested again.
 */
package cmt.bratavik.com.lite.module.task;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class TaskListLoadMoreListener implements OnLoadMoreListener {
    final TaskListActivity activity;

    TaskListLoadMoreListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.getTaskList(activity.mCrtPage.getPageNo() + 1);
    }
}
