/*
 * One day's block in a multi-select cashbook list: a date header, a day-level tick box and one
 * checkable row for each of the day's categories. The constructor inflates the layout and builds
 * the category rows immediately, so dayEntity must already hold its category list. Each category
 * CheckBox is tagged with its category code, and setCategoryChecked uses that tag to restore check
 * states by code. A click on a category row goes to CheckChildClickListener along with the row's
 * index.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多选记账View列表
 */
public class CashbookCheckChildView extends LinearLayout {

    private Context context;
    private CashbookDayEntity dayEntity;
    private TextView dayTimeView;

    private LinearLayout detailContainer;
    /**
     * Set from the constructor's last argument. It decides whether the bottom line of the final
     * category row is shown.
     */
    private boolean showLastDivider = false;

    private List<CheckBox> categoryBoxes;
    private CheckBox tickBox;
    CategoryClickListener categoryClickListener;

    public interface CategoryClickListener {
        void onCategoryClick(int index);
    }

    public CashbookCheckChildView(Context context, CashbookDayEntity dayEntity, boolean last) {
        super(context);
        this.context = context;
        this.dayEntity = dayEntity;
        showLastDivider = last;
        LayoutInflater.from(context).inflate(R.layout.cashbook_check_child_item, this);
        dayTimeView = (TextView) this.findViewById(R.id.cashbook_child_time);
        detailContainer = (LinearLayout) this.findViewById(R.id.cashbook_day_detail);
        tickBox = (CheckBox) this.findViewById(R.id.cashbook_check_child_tick);
        dayTimeView.setText(this.dayEntity.getDay());
        addCategoryViews();
    }


    /**
     * For each key in subChecks, every box whose tag equals that code takes the mapped value, and
     * boxes with no matching key keep their state. For example, {"A": true} with boxes tagged A
     * and B checks A and leaves B alone.
     */
    public void setCategoryChecked(Map<String, Boolean> subChecks) {
        Iterator<String> it = subChecks.keySet().iterator();
        String key = null;
        while (it.hasNext()) {
            key = it.next();
            for (CheckBox box : categoryBoxes) {
                if (box.getTag().equals(key)) {
                    box.setChecked(subChecks.get(key));
                }
            }
        }
    }

    public void setChecked(boolean b) {
        tickBox.setChecked(b);
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        categoryClickListener = listener;
    }

    /**
     * Builds one row per category entry, in list order. The display name comes from
     * CashbookIconManager's type map, looked up by category code, and the amount is formatted with
     * formatFen.
     */
    private void addCategoryViews() {
        categoryBoxes = new ArrayList<CheckBox>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < dayEntity.getCategoryList().size(); i++) {
            CashbookCategoryEntity item = dayEntity.getCategoryList().get(i);
            CashbookTypeEntity typeEntity = (CashbookTypeEntity) CashbookIconManager.getInstance().getTypeMap().get(item.getCategory());
            View child = inflater.inflate(R.layout.cashbook_check_category_item, null);
            TextView categoryName = (TextView) child.findViewById(R.id.cashbook_category_name);
            categoryName.setText(typeEntity.getName());
            TextView amountName = (TextView) child.findViewById(R.id.cashbook_category_amount);
            amountName.setText(context.getString(R.string.expand_label2, CommonUtils.formatFen(item.getAmount())));
            View line = child.findViewById(R.id.cashbook_check_category_item_bottom_line);
            // Only the final row can show its bottom line, and only when showLastDivider is false.
            // For example, with three categories and last=false, rows 0 and 1 hide the line and
            // row 2 shows it.
            int lineVisibility = i == dayEntity.getCategoryList().size() - 1 && !showLastDivider ? VISIBLE : GONE;
            line.setVisibility(lineVisibility);
            VdsAgent.onSetViewVisibility(line, lineVisibility);
            // The listener holds this view and the index i, which is the entry's position in
            // getCategoryList.
            child.setOnClickListener(new CheckChildClickListener(this, i));
            CheckBox categoryTick = (CheckBox) child.findViewById(R.id.cashbook_check_category_tick);
            // The tag is the category code that setCategoryChecked compares against the map keys.
            categoryTick.setTag(dayEntity.getCategoryList().get(i).getCategory());
            categoryBoxes.add(categoryTick);
            detailContainer.addView(child);
        }
    }


}
