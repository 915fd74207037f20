/*
 * Reacts to a task message event on the task list. For new and modified tasks it shows a notice
 * with the task number or name. For every non-null event, including other codes, it then clears
 * the adapter and reloads page 1.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.ToastUtils;

import cmt.bratavik.com.lite.component.TaskMsgEvent;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskListEventConsumer implements Consumer<TaskMsgEvent> {
    final TaskListActivity activity;

    TaskListEventConsumer(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TaskMsgEvent taskMsgEvent) throws Exception {
        if (taskMsgEvent == null) {
            return;
        }
        // 10: new task, 12: task modified
        if (taskMsgEvent.getEventCode() == 10) {
            ToastUtils.showToast(activity.getString(R.string.task_new_notify,
                    taskMsgEvent.getEventTag().getTaskNum()));
        } else if (taskMsgEvent.getEventCode() == 12) {
            ToastUtils.showToast(activity.getString(R.string.task_modify_notify,
                    taskMsgEvent.getEventTag().getTaskname()));
        }
        if (activity.mAdapter != null) {
            activity.mAdapter.setNewData(null);
        }
        // With mIsList false, the page 1 reply chooses list or detail layout again from the new
        // task count.
        activity.mIsList = false;
        activity.getTaskList(1);
    }
}
