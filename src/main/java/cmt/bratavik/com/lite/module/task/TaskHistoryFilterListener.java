/*
 * Reacts to a time range chosen on the history screen by starting a search with that range and
 * then hiding the filter panel.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.LinearLayout;

import cmt.bratavik.com.lite.module.task.view.TaskFilterLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

class TaskHistoryFilterListener implements TaskFilterLayout.OnTimeRangeSelectedListener {
    final TaskHistoryListActivity activity;

    TaskHistoryFilterListener(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeRangeSelected(String[] timeRange) {
        activity.searchTask(timeRange);
        LinearLayout mTaskFilter = activity.mTaskFilter;
        mTaskFilter.setVisibility(View.GONE);
        // Tells the analytics agent about the visibility change made on the line above.
        VdsAgent.onSetViewVisibility(mTaskFilter,  View.GONE);
    }
}
