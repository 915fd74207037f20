/*
 * On a load-more gesture, raises mPageNo first and requests that page with the current start and
 * end times, so an earlier time filter also applies to later pages.
 */
package cmt.bratavik.com.lite.module.task;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class TaskHistoryLoadMoreListener implements OnLoadMoreListener {
    final TaskHistoryListActivity activity;

    TaskHistoryLoadMoreListener(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.getTaskList(++activity.mPageNo, activity.mStartTime, activity.mEndTime);
    }
}
