/*
 * Handles the report list response. A subCode of 0 stores the data on the activity and builds the
 * list; anything else shows a failure toast.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskReportListEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskReportListConsumer implements Consumer<BaseResponseEntity<TaskReportListEntity>> {
    final TaskReportListActivity activity;

    TaskReportListConsumer(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<TaskReportListEntity> response) throws Exception {
        // A null response and a non-zero subCode both end in the toast, and the list is not
        // rebuilt.
        if (response != null && response.getSubCode() == 0) {
            activity.mTaskReportListEntity = response.getData();
            activity.initListViews();
            // The whole list comes in one response, so load-more is closed at once.
            activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            ToastUtils.showToastRes(R.string.task_report_list_fetch_failed);
        }
    }
}
