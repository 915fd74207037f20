/*
 * Takes a task detail reply and, when the reply is present with sub-code 0, makes its task the
 * only entry of the activity's task list and rebuilds the pages and indicator dots from it.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class TaskDetailLoadConsumer implements Consumer<BaseResponseEntity<TaskDetailEntity>> {
    final TaskDetailActivity activity;

    TaskDetailLoadConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<TaskDetailEntity> response) throws Exception {
        // A null reply or any non-zero sub-code only shows the toast; the previous list and pages
        // stay as they were.
        if (response == null || response.getSubCode() != 0) {
            ToastUtils.showToastRes(R.string.task_list_fetch_failed);
            return;
        }

        // A fresh list replaces the old one, so tasks from an earlier load never remain next to
        // the new one.
        activity.mTaskDetails = new ArrayList<>();
        activity.mTaskDetails.add(response.getData());
        activity.initFragments();
        activity.initDots();
    }
}
