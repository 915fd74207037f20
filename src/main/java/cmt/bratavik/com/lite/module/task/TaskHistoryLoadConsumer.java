/*
 * Applies one page of task history to the list screen. On an accepted reply it caches car info
 * from the tasks, fills or extends the adapter, records the page number, updates the load-more
 * state and the total count text, and sets the empty text when nothing is listed. A refused reply
 * shows its message and steps mPageNo back by one, so the next load-more asks for the same page
 * again. A null reply only shows the network toast.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import cmt.bratavik.com.lite.util.CarInfoCache;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.PageEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.util.List;

class TaskHistoryLoadConsumer implements Consumer<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>> {
    final TaskHistoryListActivity activity;

    TaskHistoryLoadConsumer(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<PageEntity<List<TaskDetailEntity>>> response) throws Exception {
        if (response != null) {
            if (response.getSubCode() == 0) {
                activity.mTaskDetails = response.getData().getData();
                CarInfoCache.cacheFromTasks(activity.mTaskDetails);
                int pageNo = response.getData().getPageNo();
                // the first page replaces the list, later pages are appended
                if (pageNo == 1) {
                    activity.mAdapter.setItems(activity.mTaskDetails);
                } else {
                    activity.mAdapter.appendItems(activity.mTaskDetails);
                }
                // mPageNo follows the page number in the reply, not the one that was requested.
                activity.mPageNo = pageNo;
                // Load-more ends once the adapter holds every task: with a total of 25 and 10 per
                // page, the count reaches 25 after page 3 and no further page is offered.
                if (activity.mAdapter.getCount() == response.getData().getTotalCount()) {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activity.mRefreshLayout.finishLoadMore();
                    activity.mRefreshLayout.setEnableLoadMore(true);
                }
                activity.mTaskCount.setText(activity.getString(R.string.all_task, response.getData().getTotalCount()));
                if (activity.mAdapter.getCount() == 0) {
                    activity.mEmptyTv.setText(R.string.no_history_task);
                    // The right button is hidden only when the empty list is not the result of a
                    // search.
                    if (!activity.mIsFromSearch) {
                        activity.setRightBtnVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.showToast(response.getSubMsg());
                if (activity.mPageNo > 1) {
                    activity.mPageNo--;
                }
            }
        } else {
            ToastUtils.showToast(activity.getNetWorkString());
        }
    }
}
