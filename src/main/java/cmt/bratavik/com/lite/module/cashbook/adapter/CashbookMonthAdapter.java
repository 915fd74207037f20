/*
 * Feeds an ExpandableListView whose groups are months and whose children are the days of each
 * month. Group rows reuse their view through a holder and show the month label, the month amount
 * and a count of items. Child rows are new CashbookChildView instances built from the day entity
 * on every call. updateMonths swaps in the new list, recomputes totals through
 * CashbookEntity.calculateTotalCount and then refreshes. getChildType reads the expanded state
 * from the list view given at construction, so that must be the list this adapter serves.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.childtype.ChildTypeProvider;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.module.cashbook.view.CashbookChildView;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CashbookMonthAdapter extends BaseExpandableListAdapter implements ChildTypeProvider{
    private List<CashbookMonthEntity> monthList;
    private Context context;
    private ExpandableListView listView;

    public CashbookMonthAdapter(Context context, List<CashbookMonthEntity> monthList, ExpandableListView listView) {
        this.context = context;
        this.monthList = monthList;
        this.listView = listView;
    }

    public void updateMonths(List<CashbookMonthEntity> newMonthList) {
        this.monthList = newMonthList;
        // Totals are computed before notifying, so the redrawn rows read the updated amounts.
        CashbookEntity.calculateTotalCount(monthList);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return monthList.get(groupPosition).getDayList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions serve as IDs, and hasStableIds accordingly reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is not reused, so every call builds a new child view.
        CashbookChildView cashbookChildView = new CashbookChildView(context,monthList.get(groupPosition).getDayList().get(childPosition));

        return cashbookChildView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when the group index is past the end or the month's day list is null or empty;
        // otherwise it yields the day count.
        return (monthList.size() > groupPosition && monthList.get(groupPosition).getDayList()!=null&&monthList.get(groupPosition).getDayList().size() > 0)? monthList.get(groupPosition).getDayList().size(): 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return monthList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MonthGroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cashbook_group_item, null);
            viewHolder = new MonthGroupViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.cashbook_float_time);
            viewHolder.expendView = (TextView) convertView.findViewById(R.id.cashbook_float_expend);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.cashbook_float_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonthGroupViewHolder) convertView.getTag();
        }
        CashbookMonthEntity monthEntity = monthList.get(groupPosition);
        // The month string is parsed with MONTH_FORMAT and shown as year and month in the
        // "yyyy年MM月" pattern.
        viewHolder.dateView.setText(DateUtils.convert(DateUtils.MONTH_FORMAT, new SimpleDateFormat("yyyy年MM月"), monthEntity.getMonth()));
        viewHolder.expendView.setText(context.getString(R.string.expand_label2, CommonUtils.formatFen(monthEntity.getAmount())));
        // Counts items in each category's list, not days: for example, two days whose categories
        // hold 2, 1 and 2 items give 5.
        int childCount = 0;
        for (CashbookDayEntity dayEntity: monthEntity.getDayList()) {
            for (CashbookCategoryEntity categoryEntity: dayEntity.getCategoryList()) {
                childCount += categoryEntity.getList().size();
            }
        }
        viewHolder.countView.setText(context.getString(R.string.child_count_label, childCount));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 复用view用的ViewHolder
     */
    class MonthGroupViewHolder {
        TextView dateView;
        TextView expendView;
        TextView countView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Returns 1 for a collapsed group header (childPosition -1), 2 for the last day and 3 for
        // any other child. For example, with 4 days, child 3 gives 2 and children 0 to 2 give 3.
        // The header of an expanded group with no days also gives 2, because -1 equals 0 - 1.
        if(childPosition == -1 &&  !listView.isGroupExpanded(groupPosition)){//组视图，合并情况
            return 1;
        }else if(childPosition == getChildrenCount(groupPosition)-1){//最后一天
            return 2;
        }else{
            return 3;
        }
    }
}
