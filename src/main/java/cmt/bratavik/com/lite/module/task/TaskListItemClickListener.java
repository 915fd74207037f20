/*
 * Opens the detail screen for a tapped task list row. It puts that one task in a new list under
 * EXT_OBJ_TASK_DATAS and starts the screen for a result with request code 170, while the history
 * list uses 171.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

class TaskListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TaskListActivity activity;

    TaskListItemClickListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity.mContext, TaskDetailActivity.class);
        ArrayList<TaskDetailEntity> datas = new ArrayList<>();
        // The task is read from the adapter passed to the callback, not from a field of the
        // activity.
        datas.add((TaskDetailEntity) adapter.getItem(position));
        intent.putExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS, datas);
        activity.startActivityForResult(intent, 170);
    }
}
