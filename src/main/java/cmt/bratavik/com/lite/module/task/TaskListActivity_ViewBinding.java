/*
 * Fills TaskListActivity's view fields from a layout root by view id, covering both the list-mode
 * and detail-mode containers. unbind nulls each field and rejects a second call.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.task.widget.AMapViewPager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name appears in that error.
    target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", AMapViewPager.class);
    target.mLlDots = Utils.findRequiredViewAsType(source, R.id.llDots, "field 'mLlDots'", LinearLayout.class);
    // The list and detail containers are bound as plain Views, and initListViews and
    // initDetailViews toggle their visibility.
    target.mTaskListView = Utils.findRequiredView(source, R.id.listView, "field 'mTaskListView'");
    target.mTaskDetailView = Utils.findRequiredView(source, R.id.detailView, "field 'mTaskDetailView'");
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskCount = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.mLlDots = null;
    target.mTaskListView = null;
    target.mTaskDetailView = null;
  }
}
