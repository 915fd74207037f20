/*
 * Error callback for the car-number request in CashbookNewActivity.getCarnumList: it prints the
 * stack trace, calls dismissLoading and toasts the get_carnum_failed string.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class CarnumErrorConsumer implements Consumer<Throwable> {

    final CashbookNewActivity activity;

    CarnumErrorConsumer(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // This is needed here because that chain's doOnComplete dismissal never runs when the
        // stream ends in an error.
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.get_carnum_failed);
    }
}
