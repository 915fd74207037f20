/*
 * A read-only day group for the cashbook list, showing the formatted date, the day's total and one
 * row per category with its icon, name and amount. Everything is built once in the constructor
 * from the CashbookDayEntity, so later changes to that entity are not reflected. A category whose
 * code is missing from CashbookIconManager's type map is logged and left out.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CashbookChildView extends LinearLayout {

    Context context;
    private TextView timeView;
    private TextView totalView;
    private LinearLayout detailContainer;
    CashbookDayEntity dayEntity;

    public CashbookChildView(Context context, CashbookDayEntity dayEntity) {
        super(context);
        this.context = context;
        this.dayEntity = dayEntity;
        LayoutInflater.from(context).inflate(R.layout.cashbook_child_item, this);
        timeView = (TextView) this.findViewById(R.id.cashbook_child_time);
        totalView = (TextView) this.findViewById(R.id.cashbook_day_totalcount);
        detailContainer = (LinearLayout) this.findViewById(R.id.cashbook_day_detail);
        // Converts the stored day string from DAY_SOURCE_FORMAT to DAY_DISPLAY_FORMAT for display.
        timeView.setText(DateUtils.format(DateUtils.DAY_SOURCE_FORMAT, DateUtils.DAY_DISPLAY_FORMAT, this.dayEntity.getDay()));
        totalView.setText(this.context.getString(R.string.expand_label2, CommonUtils.formatFen(this.dayEntity.getAmount())));
        addCategoryRows();
    }

    /**
     * Rows are added in list order. Skipped categories still advance i, so each click index is the
     * position in getCategoryList rather than the visible row. If the last entry is skipped, the
     * row before it keeps its separator line.
     */
    private void addCategoryRows() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < dayEntity.getCategoryList().size(); i++) {
            CashbookCategoryEntity item = dayEntity.getCategoryList().get(i);
            CashbookTypeEntity typeEntity = CashbookIconManager.getInstance().getTypeMap().get(item.getCategory());
            if (typeEntity == null) {
                Logger.error("CashbookChildView", "item == null->" + item.getCategory() + " " + item.getCategoryName());
                continue;
            }
            View categoryItem = inflater.inflate(R.layout.cashbook_category_item, null);
            TextView icon = (TextView) categoryItem.findViewById(R.id.cashbook_category_icon);
            CashbookIconManager.getInstance().setIconFont(icon, typeEntity.getCode());
            TextView categoryName = (TextView) categoryItem.findViewById(R.id.cashbook_category_name);
            categoryName.setText(typeEntity.getName());
            TextView category = (TextView) categoryItem.findViewById(R.id.cashbook_category_amount);
            category.setText(context.getString(R.string.expand_label2, CommonUtils.formatFen(item.getAmount())));
            // The separator is hidden on the final list entry and shown on every other entry, so
            // lines appear only between rows.
            if (i == dayEntity.getCategoryList().size() - 1) {
                View line = categoryItem.findViewById(R.id.cashbook_category_line);
                line.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(line, GONE);
            } else {
                View line = categoryItem.findViewById(R.id.cashbook_category_line);
                line.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(line, VISIBLE);
            }
            categoryItem.setOnClickListener(new ChildItemClickListener(this, i));
            detailContainer.addView(categoryItem);
        }
    }
}
