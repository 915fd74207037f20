/*
 * Opens the detail screen for a tapped history row, passing that one task wrapped in a list under
 * TaskDetailActivity.EXT_OBJ_TASK_DATAS and starting it for a result with request code 171.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

class TaskHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final TaskHistoryListActivity activity;

    TaskHistoryItemClickListener(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent(activity.mContext, TaskDetailActivity.class);
        ArrayList<TaskDetailEntity> datas = new ArrayList<>();
        // The item comes from the activity's own adapter at the tapped position; an ArrayList is
        // used so the list fits the Serializable overload of putExtra.
        datas.add((TaskDetailEntity) activity.mAdapter.getItem(position));
        intent.putExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS, datas);
        activity.startActivityForResult(intent, 171);
    }
}
