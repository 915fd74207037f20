/*
 * Updates CashbookCheckActivity's count label whenever the adapter's checked total changes.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.module.cashbook.adapter.CheckableMonthAdapter;
import cmt.bratavik.com.lite.util.CommonUtils;

/**
 * 金额回调函数
 */
class CountLabelCallback implements CheckableMonthAdapter.OnTotalChangedListener {
    final CashbookCheckActivity activity;

    CountLabelCallback(CashbookCheckActivity cashbookCheckActivity) {
        this.activity = cashbookCheckActivity;
    }

    @Override
    public void onTotalChanged(long total) {
        CashbookCheckActivity cashbookCheckActivity = this.activity;
        // The total is formatted by CommonUtils.formatFen and inserted into the expand_label2
        // format string.
        cashbookCheckActivity.mCountLabel.setText(cashbookCheckActivity.getString(R.string.expand_label2, CommonUtils.formatFen(total)));
    }
}
