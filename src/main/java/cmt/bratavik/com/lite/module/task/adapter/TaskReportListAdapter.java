/*
 * Binds task report rows. A report of type 1 gets an event icon and an optional weight line, and
 * any other type gets a value, a count and an icon-font glyph. The name, address and time lines
 * are filled the same way for every type.
 */
package cmt.bratavik.com.lite.module.task.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cmt.bratavik.com.lite.EventConfig;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.task.entity.TaskReportEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class TaskReportListAdapter extends BaseQuickAdapter<TaskReportEntity, BaseViewHolder> {

    public TaskReportListAdapter(List<TaskReportEntity> data) {
        super(R.layout.task_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskReportEntity entity) {
        // Type 1 hides the count. Its weight line appears only when a value exists and the name
        // matches the truck_load or truck_unload label. Its icon is a background image picked by
        // category, with the icon text cleared.
        if (1 == entity.getType()) {
            holder.setVisible(R.id.taskReportNum, false);
            if (!TextUtils.isEmpty(entity.getValue())
                    && (mContext.getResources().getString(R.string.truck_load).equals(entity.getName()) || mContext
                            .getResources().getString(R.string.truck_unload).equals(entity.getName()))) {
                holder.setText(R.id.weight,
                        mContext.getResources().getString(R.string.task_report_weight, entity.getValue()));
                holder.setVisible(R.id.weight, true);
            } else {
                holder.setVisible(R.id.weight, false);
            }
            holder.setText(R.id.type_icon, "");
            holder.setBackgroundRes(R.id.type_icon, EventConfig.getEventIconRes(entity.getCate()));

        } else {
            // Other types show both the value and the count lines. The background is cleared so
            // the glyph that CashbookIconManager sets for the category is the only icon.
            holder.setVisible(R.id.weight, true);
            holder.setVisible(R.id.taskReportNum, true);
            holder.setText(R.id.weight, mContext.getResources().getString(R.string.task_report_value, entity.getValue()));
            holder.setText(R.id.taskReportNum, mContext.getResources().getString(R.string.task_report_num, entity.getNum()));
            holder.setBackgroundRes(R.id.type_icon, 0);
            CashbookIconManager.getInstance().setIconFont((TextView) holder.getView(R.id.type_icon), entity.getCate());
        }
        holder.setText(R.id.eventType, entity.getName());
        holder.setText(R.id.addr, entity.getAddr());
        // The time text is split on "--" into a start and an end, and every dash in each part
        // becomes a slash; "yyyy-MM-dd--yyyy-MM-dd" becomes "yyyy/MM/dd - yyyy/MM/dd". A single
        // value only has its dashes converted.
        String times[] = entity.getTime().split("--");
        if (times.length > 1) {
            holder.setText(R.id.time, times[0].replace("-", "/") + " - " + times[1].replace("-", "/"));
        } else {
            holder.setText(R.id.time, entity.getTime().replace("-", "/"));
        }

    }
}
