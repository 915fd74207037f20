/*
 * Binds one card per day of the cash book, and each card holds a nested list of that day's
 * entries. The first card carries the overall total and its month heading. A later card shows a
 * month heading only when its year or month differs from the previous card's; both day strings are
 * parsed into Calendars for that comparison. Each nested RecyclerView gets a fresh
 * CashBookDayItemListAdapter, whose item clicks open the detail screen.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayNewEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.view.DrawableDividerItemDecoration;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.Calendar;
import java.util.List;

public class CashBookDayListAdapter extends BaseQuickAdapter<CashbookDayNewEntity, BaseViewHolder> {


    /**
     * Loaded from mContext on the first bind and reused after that.
     */
    private String[] weekDays;


    /**
     * Shown only on the position-0 card; setTotalAmount does not refresh, so set it before the
     * list binds or notify afterwards.
     */
    private long totalAmount = 0;

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public CashBookDayListAdapter(List<CashbookDayNewEntity> data) {
        super(R.layout.activity_cash_book_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashbookDayNewEntity item) {
        if (weekDays == null) {
            weekDays = mContext.getResources().getStringArray(R.array.weekday);
        }
        long itemTime = DateUtils.toMillis(DateUtils.DAY_FORMAT, item.getDay());
        Calendar itemCalendar = Calendar.getInstance();
        itemCalendar.setTimeInMillis(itemTime);
        // In this library setGone(id, true) makes the view visible, so the first card shows the
        // total bar, month title and dash line.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.amountCountVew, true);
            helper.setGone(R.id.monthTitle, true);
            helper.setGone(R.id.dashLine, true);
            helper.setText(R.id.costPrice, mContext.getString(R.string.expand_label2, CommonUtils.formatFen(totalAmount)));
            //第一天分割显示
            helper.setGone(R.id.monthTitle, true);
            helper.setGone(R.id.dashLine, true);
            helper.setText(R.id.year, "" + itemCalendar.get(Calendar.YEAR));
            helper.setText(R.id.month, mContext.getString(R.string.what_month,itemCalendar.get(Calendar.MONTH) + 1) );
        } else {
            helper.setGone(R.id.amountCountVew, false);
            helper.setGone(R.id.monthTitle, false);
            helper.setGone(R.id.dashLine, false);
            // Example: the previous item is in month 5 and this one in month 4, so the heading
            // shows month 4. With the same year and month the heading stays hidden, so a run of
            // days in one month shares one heading.
            int prePosition = helper.getAdapterPosition() - 1;
            CashbookDayNewEntity preEntity = getItem(prePosition);//前一个item
            long preItemTime = DateUtils.toMillis(DateUtils.DAY_FORMAT, preEntity.getDay());
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTimeInMillis(preItemTime);
            int preMonth = preCalendar.get(Calendar.MONTH);
            if (preCalendar.get(Calendar.YEAR) != itemCalendar.get(Calendar.YEAR) || preMonth != itemCalendar.get(Calendar.MONTH)) {
                //月份与前一个月份不同，显示分隔符
                helper.setGone(R.id.monthTitle, true);
                helper.setGone(R.id.dashLine, true);
                helper.setText(R.id.year, "" + itemCalendar.get(Calendar.YEAR));
                helper.setText(R.id.month,mContext.getString(R.string.what_month, itemCalendar.get(Calendar.MONTH) + 1));
            }
        }
        //显示日期和星期几
        helper.setText(R.id.day, mContext.getString(R.string.what_day,itemCalendar.get(Calendar.DAY_OF_MONTH)));
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so the weekday array is read
        // Sunday-first and needs seven entries.
        helper.setText(R.id.week, weekDays[itemCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

        RecyclerView rv = helper.getView(R.id.rvlist);
        bindDayItemList(rv, item.getCategoryItemList());
    }

    private void bindDayItemList(RecyclerView rv, List<CashbookItemEntity> dayItemList) {
        BaseQuickAdapter<CashbookItemEntity, BaseViewHolder> adapter = new CashBookDayItemListAdapter(dayItemList);


        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The RecyclerView is recycled along with its card, so the divider is added only once;
        // otherwise every rebind would stack another divider.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DrawableDividerItemDecoration(mContext, 1, R.drawable.shape_line1));
        }
        adapter.bindToRecyclerView(rv);

        adapter.setOnItemClickListener(new DayItemClickListener(this));
    }
}
