/*
 * Error path for the stop-point lookup: the address view shows the "can't find" text, and the
 * previously selected stop point stays unchanged.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class AddNewStopPointErrorConsumer implements Consumer<Throwable>{
    private final CashbookAddNewActivity activity;

    AddNewStopPointErrorConsumer(CashbookAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
    }
}
