/*
 * On a failed stop-point request it shows cant_find_stop_point on CashbookAddActivity, like
 * StopPointConsumer's fallback, and leaves mSelectedStopPoint unchanged.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class StopPointErrorConsumer implements Consumer<Throwable> {

    final CashbookAddActivity activity;

    StopPointErrorConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
    }
}
