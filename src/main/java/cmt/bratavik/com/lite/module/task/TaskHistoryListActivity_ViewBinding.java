/*
 * Fills TaskHistoryListActivity's view fields from a layout root by view id. unbind nulls them
 * again and refuses to run twice.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.task.view.TaskFilterLayout;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskHistoryListActivity_ViewBinding implements Unbinder {
  private TaskHistoryListActivity target;

  public TaskHistoryListActivity_ViewBinding(TaskHistoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
    target.mTaskListLv = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskListLv'", ListView.class);
    target.mTaskFilter = Utils.findRequiredViewAsType(source, R.id.task_filter, "field 'mTaskFilter'", TaskFilterLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The empty view is bound as a plain View with no type check.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    TaskHistoryListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskCount = null;
    target.mTaskListLv = null;
    target.mTaskFilter = null;
    target.mEmptyTv = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
