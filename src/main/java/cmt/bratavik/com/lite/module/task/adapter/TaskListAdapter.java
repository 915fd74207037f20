/*
 * Draws task rows in a RecyclerView through BaseQuickAdapter, using the same task_item layout as
 * the list-view adapter but filling only the task name and start time.
 */
package cmt.bratavik.com.lite.module.task.adapter;

import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskDetailEntity, BaseViewHolder> {

    public TaskListAdapter(List<TaskDetailEntity> data) {
        super(R.layout.task_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailEntity item) {
        helper.setText(R.id.title, item.getTaskName());
        String s = DateUtils.convertFormat(DateUtils.SERVER_FORMAT, DateUtils.DISPLAY_FORMAT, item.getStartTime());
        helper.setText(R.id.start_time, mContext.getString(R.string.start_time, s));
        // Passing false to setGone hides the arrive_time view, so rows from this adapter never
        // show an arrival line.
        helper.setGone(R.id.arrive_time, false);

    }
}
