/*
 * Reloads the task list from page 1 when tapped, and resets mIsList so the reply chooses the
 * layout again.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TaskListRefreshClickListener implements View.OnClickListener {
    final TaskListActivity activity;

    TaskListRefreshClickListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The view is unclickable only while getTaskList runs and becomes clickable as soon as
        // that call returns.
        v.setClickable(false);
        activity.mIsList = false;
        activity.getTaskList(1);
        v.setClickable(true);
    }
}
