/*
 * Binds the entries of one day inside the nested list of a day card: each row gets its category
 * icon font, category name, amount, bill time and vehicle number.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.widget.TextView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class CashBookDayItemListAdapter extends BaseQuickAdapter<CashbookItemEntity, BaseViewHolder> {
    public CashBookDayItemListAdapter(List<CashbookItemEntity> data) {
        super(R.layout.activity_cash_book_new_item_item, data);
    }

    /**
     * Filled from the weekday string array by CashBookDayItemListAdapter_ViewBinding; it is
     * package-private so that class can assign it.
     */
    String[] weekDay;

    @Override
    protected void convert(BaseViewHolder helper, CashbookItemEntity item) {
        TextView cashbook_category_icon = helper.getView(R.id.cashbook_category_icon);
        CashbookIconManager.getInstance().setIconFont(cashbook_category_icon, item.getCategory());
        helper.setText(R.id.cashbook_category_name, item.getCategoryName());
        // The amount is formatted by CommonUtils.formatFen and then placed into the expand_label2
        // string template.
        helper.setText(R.id.cashbook_category_amount, mContext.getString(R.string.expand_label2, CommonUtils.formatFen(item.getAmount())));
        // The end time is parsed with END_TIME_FORMAT and shown again in BILL_TIME_FORMAT.
        helper.setText(R.id.billTime, DateUtils.convert(DateUtils.END_TIME_FORMAT,DateUtils.BILL_TIME_FORMAT,item.getEndTime()));
        helper.setText(R.id.carnum, item.getCarnum());
    }
}
