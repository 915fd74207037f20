/*
 * Applies a date confirmed in DateTimePicker to the detail item: the formatted date becomes both
 * the start and the end time, the item is marked changed, the stop address is cleared and its row
 * hidden, and the view redraws.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import cmt.bratavik.com.lite.util.DateUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

class DetailDateSetListener implements DateTimePicker.OnDateSetListener {

    final CashbookDetailItemView view;

    DetailDateSetListener(CashbookDetailItemView view) {
        this.view = view;
    }

    @Override
    public void onDateSet(long millis) {
        String date = DateUtils.formatDate(millis);
        view.item.setStartTime(date);
        view.item.setEndTime(date);
        view.item.setDataChanged(true);
        view.item.setStopPointAddr("");
        view.mStopAddr.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view.mStopAddr, View.GONE);
        view.refreshViews();
    }
}
