/*
 * List-view adapter that draws task rows from its own backing list, each row showing the task name
 * and start and arrival lines chosen by the task's event status. Callers either replace the
 * contents with setItems or extend them with appendItems, and both notify the attached list.
 * getView reuses recycled rows through a view holder kept in each row's tag.
 */
package cmt.bratavik.com.lite.module.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends BaseAdapter {
    private List<TaskDetailEntity> items = new ArrayList<>();
    private Context context;

    public TaskItemAdapter(Context context) {
        super();
        this.context = context;

    }

    public void appendItems(List<TaskDetailEntity> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents by clearing the adapter's own list and copying the caller's elements
     * into it, so the adapter never holds the caller's list object.
     */
    public void setItems(List<TaskDetailEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskItemViewHolder holder;
        View v;
        // A new row is inflated and its three text views are looked up once and stored in the
        // holder. A recycled row gets its holder back from the tag instead of searching again.
        if (convertView == null) {
            holder = new TaskItemViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.task_item, null);

            holder.titleView = (TextView) v.findViewById(R.id.title);
            holder.startTimeView = (TextView) v.findViewById(R.id.start_time);
            holder.arriveTimeView = (TextView) v.findViewById(R.id.arrive_time);
            v.setTag(holder);
        } else {
            holder = (TaskItemViewHolder) convertView.getTag();
            v = convertView;
        }
        // Every status branch below sets arriveTimeView's visibility explicitly, because a
        // recycled row still has the visibility its previous task left on it.
        TaskDetailEntity entity = items.get(position);
        //状态12：任务未开始
        if (entity.getEventStatus() == 12) {
            holder.startTimeView.setText(R.string.task_did_not_start);
            TextView arriveTimeView = holder.arriveTimeView;
            arriveTimeView.setVisibility(View.GONE);
            // The visibility change is also reported to the GrowingIO agent, matching the
            // setVisibility call above it.
            VdsAgent.onSetViewVisibility(arriveTimeView, View.GONE);


        } else if (entity.getEventStatus() == 13) {//状态13：尚未到达
            // The start time from getGStartTime is parsed by DateUtils, reformatted with
            // DISPLAY_FORMAT and placed into the start_time string template.
            holder.startTimeView.setText(context.getString(R.string.start_time, DateUtils.formatDate(DateUtils.DISPLAY_FORMAT, DateUtils.parseDate(entity.getGStartTime()))));
            holder.arriveTimeView.setText(R.string.task_not_arrive);
            TextView arriveTimeView = holder.arriveTimeView;
            arriveTimeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(arriveTimeView, View.VISIBLE);
        } else {

            // Any status other than 12 and 13 shows both lines: the start time, and the end time
            // from getGEndTime in the end_time template.
            TextView arriveTimeView = holder.arriveTimeView;
            arriveTimeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(arriveTimeView, View.VISIBLE);
            holder.startTimeView.setText(context.getString(R.string.start_time, DateUtils.formatDate(DateUtils.DISPLAY_FORMAT, DateUtils.parseDate(entity.getGStartTime()))));
            holder.arriveTimeView.setText(context.getString(R.string.end_time, DateUtils.formatDate(DateUtils.DISPLAY_FORMAT, DateUtils.parseDate(entity.getGEndTime()))));
        }
        holder.titleView.setText(entity.getTaskName());

        return v;
    }

    /**
     * Returns the backing list itself, so edits made through it skip notifyDataSetChanged.
     */
    public List<TaskDetailEntity> getItems() {
        return items;
    }

    /**
     * Holder stored in each row's tag so that getView can reach the row's text views directly.
     */
    class TaskItemViewHolder {
        TextView titleView;
        TextView startTimeView;
        TextView arriveTimeView;
    }
}
