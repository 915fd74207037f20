/*
 * Applies a task list page reply to the task list screen. On success it stores the page as
 * mCrtPage and caches car info from its tasks. When mIsList is false it then chooses list or
 * detail layout; in list mode it replaces the adapter data for page 1 and appends later pages.
 * Last it ends the load-more, marking no more data when the page came back short.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.CarInfoCache;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.PageEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.util.List;

class TaskListPageConsumer implements Consumer<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>> {
    final TaskListActivity activity;

    TaskListPageConsumer(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<PageEntity<List<TaskDetailEntity>>> response) throws Exception {
        // Failure leaves mCrtPage and the list as they were, shows a toast and ends the load-more.
        if (response == null || response.getSubCode() != 0 || response.getData() == null) {
            ToastUtils.showToastRes(R.string.task_list_fetch_failed);
            activity.mRefreshLayout.finishLoadMore();
            return;
        }

        activity.mCrtPage = response.getData();
        CarInfoCache.cacheFromTasks(activity.mCrtPage.getData());
        if (!activity.mIsList) {
            // fewer than 6 tasks are shown as detail pages, otherwise as a list
            if (activity.mCrtPage == null || activity.mCrtPage.getData().isEmpty() ||
                    activity.mCrtPage.getData().size() >= 6) {
                activity.mIsList = true;
                activity.initListViews(activity.mCrtPage.getData());
            } else {
                // With 1 to 5 tasks mIsList stays false, so the next page 1 reply chooses the
                // layout again.
                activity.mIsList = false;
                activity.initDetailViews(activity.mCrtPage.getData());
            }
        } else {
            if (activity.mCrtPage.getPageNo() == 1) {
                activity.mAdapter.setNewData(activity.mCrtPage.getData());
            } else {
                activity.mAdapter.addData(activity.mCrtPage.getData());
            }
        }
        // A short page is the last one: with a page size of 10, a page of 7 tasks ends load-more
        // for good, while a page of exactly 10 keeps load-more enabled for the next page.
        if (activity.mCrtPage.getData().size() < activity.mCrtPage.getPageSize()) {
            activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.mRefreshLayout.finishLoadMore();
            activity.mRefreshLayout.setEnableLoadMore(activity.mCrtPage.getData().size() == activity.mCrtPage.getPageSize());
        }
    }
}
