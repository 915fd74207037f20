/*
 * Reloads the task report list on a click, after reporting the click to VdsAgent.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TaskReportRefreshClickListener implements View.OnClickListener {
    final TaskReportListActivity activity;

    TaskReportRefreshClickListener(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View p) {
        VdsAgent.onClick(this, p);
        // The view is unclickable only while getTaskReportList runs on this thread, and it is made
        // clickable again as soon as the call returns.
        p.setClickable(false);
        activity.getTaskReportList();
        p.setClickable(true);
    }
}
