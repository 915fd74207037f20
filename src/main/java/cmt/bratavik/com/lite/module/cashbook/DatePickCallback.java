/*
 * Handles a date picked in DatePickerView for CashbookCheckActivity. It stores the date, refreshes
 * the date label, shows the loading dialog, and reloads data from the server for that day.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.ui.view.DatePickerView;
import cmt.bratavik.com.lite.util.DateUtils;

import java.util.Date;

/**
 * 日期选择回调函数
 */
class DatePickCallback implements DatePickerView.OnDatePickedListener {
    final CashbookCheckActivity activity;

    DatePickCallback(CashbookCheckActivity cashbookCheckActivity) {
        this.activity = cashbookCheckActivity;
    }

    @Override
    public void onDatePicked(long millis) {
        // The picked millis replace mSelectedDate before the label update and the request, so both
        // use the new date.
        this.activity.mSelectedDate = new Date(millis);
        this.activity.updateDateLabel();
        this.activity.showLoadingDialog();
        CashbookCheckActivity cashbookCheckActivity = this.activity;
        // The date is sent formatted with DAY_FORMAT; the arguments 5, 4 and true are passed as
        // they stand.
        cashbookCheckActivity.loadDataFromServer(DateUtils.DAY_FORMAT.format(cashbookCheckActivity.mSelectedDate), 5, 4, true);
    }
}
