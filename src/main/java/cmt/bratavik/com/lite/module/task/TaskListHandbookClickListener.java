/*
 * Opens the common web screen on a fixed handbook page when its view is tapped, after reporting
 * the click to the analytics agent.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.CommonWebActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TaskListHandbookClickListener implements View.OnClickListener {
    final TaskListActivity activity;

    TaskListHandbookClickListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(activity.mContext, CommonWebActivity.class);
        String url = "http://handbook.example/app/driverbaby/index.html#/handbookDetail?id=2&title=为司机下发任务&type=admin";
        // The extra keys are plain strings, so they must match exactly the keys the web screen
        // looks up.
        intent.putExtra("url", url);
        intent.putExtra("need_subtitlebar", false);
        activity.startActivity(intent);
    }
}
