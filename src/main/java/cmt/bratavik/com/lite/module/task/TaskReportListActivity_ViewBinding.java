/*
 * Binds the report list activity's count text, recycler view and refresh layout from the given
 * root view, and clears these fields again on unbind.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskReportListActivity_ViewBinding implements Unbinder {
    private TaskReportListActivity target;

    public TaskReportListActivity_ViewBinding(TaskReportListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a layout
        // without these ids fails when it is bound.
        target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TaskReportListActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first unbind set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the activity's references to the bound views.
        target.mTaskCount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
