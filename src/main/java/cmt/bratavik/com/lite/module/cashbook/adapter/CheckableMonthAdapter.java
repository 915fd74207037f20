/*
 * Drives a checkable ExpandableListView of months and days. The real state is one boolean per
 * category of a day, kept in checkedMap under a "month+day+category" key. Month and day checkboxes
 * are derived: each counts as checked when any of its current categories is checked, and toggling
 * one sets all its categories to the opposite of that state. After each change, updateTotal sums
 * the amounts of checked categories still present in monthList and reports the sum to the
 * OnTotalChangedListener, and then the list redraws.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.module.cashbook.view.CashbookCheckChildView;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckableMonthAdapter extends BaseExpandableListAdapter {
    private List<CashbookMonthEntity> monthList;
    private Context context;

    private Map<String/*月 + 天 + 分类*/, Boolean> checkedMap = new HashMap<>();
    // Keys of the categories that monthList holds now; a key hidden by the filter keeps its state.
    private Set<String> currentKeys = new HashSet<>();

    /**
     * Receives the total after each change. The constructor computes its first total before this
     * can be set, so a listener set later hears nothing until the next change or an updateTotal
     * call.
     */
    private OnTotalChangedListener summaryAdapter;

    public CheckableMonthAdapter(Context context, List<CashbookMonthEntity> monthList) {
        this.context = context;
        this.monthList = monthList;
        // Seeds an unchecked entry for every category, so toggleCategory always finds its key.
        rebuildCheckState();
    }

    /**
     * Adds an unchecked entry only for keys not yet present, so selections survive setData for
     * entries that still exist. Keys left from earlier data stay in the map but add nothing to the
     * total, and no month or day counts them as checked.
     */
    private void rebuildCheckState() {
        // currentKeys is rebuilt from scratch on each call while checkedMap only grows. A state
        // kept for a vanished entry therefore applies again if that entry returns in later data.
        currentKeys.clear();
        for (int i = 0; i < monthList.size(); i++) {
            String month = monthList.get(i).getMonth();
            for (int j = 0; j < monthList.get(i).getDayList().size(); j++) {
                String day = monthList.get(i).getDayList().get(j).getDay();
                for (int k = 0; k < monthList.get(i).getDayList().get(j).getCategoryList().size(); k++) {
                    String category = monthList.get(i).getDayList().get(j).getCategoryList().get(k).getCategory();
                    String key = categoryKey(month, day, category);
                    currentKeys.add(key);
                    if (!checkedMap.containsKey(key)) {
                        checkedMap.put(categoryKey(month, day, category), false);
                    }
                }
            }
        }

        updateTotal();
    }

    /**
     * Example: a day whose categories are false, true and false counts as checked. Keys left from
     * earlier data for the same month and day are skipped through currentKeys.
     */
    private boolean isDayChecked(int groupPosition, int childPosition) {
        String month = monthList.get(groupPosition).getMonth();
        String day = monthList.get(groupPosition).getDayList().get(childPosition).getDay();
        List<Boolean> temp = new ArrayList<>();
        for (String key : checkedMap.keySet()) {
            String[] keySplit = key.split("\\+");
            String targetMonth = keySplit[0];
            String targetDay = keySplit[1];
            if (currentKeys.contains(key) && month.equalsIgnoreCase(targetMonth) && targetDay.equalsIgnoreCase(day)) {
                temp.add(checkedMap.get(key));
            }
        }

        boolean result = false;
        for (boolean isChecked : temp) {
            result |= isChecked;
        }

        return result;
    }

    public void setData(List<CashbookMonthEntity> newMonthList) {
        this.monthList = newMonthList;
        // Totals are recomputed before the check state is rebuilt, and that rebuild also reports
        // the new total.
        CashbookEntity.calculateTotalCount(monthList);
        rebuildCheckState();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return monthList.get(groupPosition).getDayList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call builds a fresh view with its own listener holding
        // these positions.
        CashbookCheckChildView checkChildView = new CashbookCheckChildView(context, monthList.get(groupPosition).getDayList().get(childPosition), isLastChild);
        checkChildView.setCategoryChecked(getCategoryChecked(groupPosition, childPosition));
        checkChildView.setChecked(isDayChecked(groupPosition, childPosition));
        // setData and every toggle call notifyDataSetChanged, which rebuilds the child views with
        // new listeners for the current positions.
        checkChildView.setOnCategoryClickListener(new CheckChildClickListener(this, groupPosition, childPosition));

        return checkChildView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when the group index is past the end or the day list is null or empty;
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CheckGroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cashbook_check_group_item, null);
            viewHolder = new CheckGroupViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cashbook_check_group_tick);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.cashbook_check_group_time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.cashbook_check_group_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CheckGroupViewHolder) convertView.getTag();
        }
        CashbookMonthEntity monthEntity = monthList.get(groupPosition);
        // Parses the month with MONTH_FORMAT and shows it as "yyyy年MM月".
        viewHolder.timeView.setText(DateUtils.convert(DateUtils.MONTH_FORMAT, new SimpleDateFormat("yyyy年MM月"), monthEntity.getMonth()));
        // This state is derived from the categories, but it is overridden below when the month
        // amount is 0.
        viewHolder.checkBox.setChecked(isMonthChecked(groupPosition));
        // A month with amount 0 shows the no-data text and an unchecked box whatever its
        // categories hold; VdsAgent is told of each visibility change.
        if (monthEntity.getAmount() != 0) {
            viewHolder.contentView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.contentView, View.GONE);
        } else {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.contentView, View.VISIBLE);
            viewHolder.contentView.setText(R.string.month_no_data);
            viewHolder.checkBox.setChecked(false);
        }

        return convertView;
    }

    public void toggleMonth(int groupPosition) {
        String month = monthList.get(groupPosition).getMonth();

        // If any category in the month is checked, the tap clears them all; only a month with none
        // checked becomes fully checked.
        boolean targetState = !isMonthChecked(groupPosition);
        for (int j = 0; j < monthList.get(groupPosition).getDayList().size(); j++) {
            String day = monthList.get(groupPosition).getDayList().get(j).getDay();
            for (int k = 0; k < monthList.get(groupPosition).getDayList().get(j).getCategoryList().size(); k++) {
                String category = monthList.get(groupPosition).getDayList().get(j).getCategoryList().get(k).getCategory();
                String key = categoryKey(month, day, category);
                checkedMap.put(key, targetState);
            }
        }

        updateTotal();
        // Rebuilds the visible rows so group and child boxes pick up the new derived states from
        // checkedMap.
        notifyDataSetChanged();
    }

    private boolean isMonthChecked(int groupPosition) {
        String month = monthList.get(groupPosition).getMonth();

        List<Boolean> temp = new ArrayList<>();
        for (String key : checkedMap.keySet()) {
            String[] keySplit = key.split("\\+");
            String targetMonth = keySplit[0];
            // Applies the same any-checked rule as isDayChecked, but at month level, matching only
            // the first part of the key.
            if (currentKeys.contains(key) && targetMonth.equalsIgnoreCase(month)) {
                temp.add(checkedMap.get(key));
            }
        }

        boolean result = false;
        for (boolean isChecked : temp) {
            result |= isChecked;
        }

        return result;
    }

    public void toggleDay(int groupPosition, int childPosition) {
        String month = monthList.get(groupPosition).getMonth();
        String day = monthList.get(groupPosition).getDayList().get(childPosition).getDay();


        // Example: a day with one of its three categories checked counts as checked, so the tap
        // unchecks all three; a second tap checks all three.
        boolean targetState = !isDayChecked(groupPosition, childPosition);
        for (int k = 0; k < monthList.get(groupPosition).getDayList().get(childPosition).getCategoryList().size(); k++) {
            String category = monthList.get(groupPosition).getDayList().get(childPosition).getCategoryList().get(k).getCategory();
            String key = categoryKey(month, day, category);
            checkedMap.put(key, targetState);
        }

        updateTotal();
        notifyDataSetChanged();
    }

    private Map<String, Boolean> getCategoryChecked(int groupPosition, int childPosition) {
        String month = monthList.get(groupPosition).getMonth();
        String day = monthList.get(groupPosition).getDayList().get(childPosition).getDay();

        //获取该天各分类的选中状态
        Map<String, Boolean> result = new HashMap<>();
        // Maps each category to its state for this month and day. Unlike the derived checks, it
        // does not filter on currentKeys, so leftover keys for the same month and day are
        // included.
        for (String key : checkedMap.keySet()) {
            String[] keySplit = key.split("\\+");
            String targetMonth = keySplit[0];
            String targetDay = keySplit[1];
            String targetCategory = keySplit[2];
            if (targetMonth.equalsIgnoreCase(month) && targetDay.equalsIgnoreCase(day)) {
                result.put(targetCategory, checkedMap.get(key));
            }
        }
        return result;
    }

    public void toggleCategory(int groupPosition, int childPosition, int categoryPosition) {
        String month = monthList.get(groupPosition).getMonth();
        String day = monthList.get(groupPosition).getDayList().get(childPosition).getDay();
        String category = monthList.get(groupPosition).getDayList().get(childPosition).getCategoryList().get(categoryPosition).getCategory();
        // Unboxing needs the key to exist, which rebuildCheckState guarantees for every category
        // in the current monthList.
        boolean targetState = !checkedMap.get(categoryKey(month, day, category));

        // Only this key changes; the day and month boxes follow on redraw because they are
        // derived.
        checkedMap.put(categoryKey(month, day, category), targetState);

        updateTotal();
        notifyDataSetChanged();
    }


    public void setSummaryAdapter(OnTotalChangedListener listener) {
        summaryAdapter = listener;
    }

    /**
     * Joins the three parts with "+". Readers split on "+" and take parts 0 to 2, so a part that
     * contains "+" would shift the fields.
     */
    private String categoryKey(String month, String day, String category) {
        StringBuilder builder = new StringBuilder();
        builder.append(month).append("+").append(day).append("+").append(category);
        return builder.toString();
    }

    /**
     * Walks only the checked keys and adds the amount of each matching category in monthList, so
     * keys left from earlier data add nothing. For example, checked categories of 1500 and 300
     * report 1800. Being public, it also lets a caller push the current total to a newly set
     * listener.
     */
    public void updateTotal() {
        long total = 0;
        for (String key : checkedMap.keySet()) {
            if (checkedMap.get(key)) {
                String[] keySplit = key.split("\\+");
                String targetMonth = keySplit[0];
                String targetDay = keySplit[1];
                String targetCategory = keySplit[2];
                for (CashbookMonthEntity monthEntity : monthList) {
                    // Uses exact equals here, while the month and day checks compare ignoring
                    // case.
                    if (monthEntity.getMonth().equals(targetMonth)) {
                        for (CashbookDayEntity dayEntity : monthEntity.getDayList()) {
                            if (dayEntity.getDay().equals(targetDay)) {
                                for (CashbookCategoryEntity categoryEntity : dayEntity.getCategoryList()) {
                                    if (categoryEntity.getCategory().equals(targetCategory)) {
                                        total += categoryEntity.getAmount();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // Without a listener, the total is computed and then dropped.
        if(summaryAdapter != null){
            summaryAdapter.onTotalChanged(total);
        }

    }

    /**
     * Receives the sum of the checked category amounts after each change.
     */
    public interface OnTotalChangedListener{
        void onTotalChanged(long total);
    }

    /**
     * 复用view用的ViewHolder
     */
    class CheckGroupViewHolder {
        CheckBox checkBox;
        TextView timeView;
        TextView contentView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
