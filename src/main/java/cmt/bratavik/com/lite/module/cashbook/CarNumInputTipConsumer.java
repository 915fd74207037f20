/*
 * Shows a toast asking the user to enter a car number for the cashbook. The emitted Long value is
 * ignored, so each emission shows the toast once.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class CarNumInputTipConsumer implements Consumer<Long> {
    final CashbookAddCarNumActivity activity;

    CarNumInputTipConsumer(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void accept(Long tick) throws Exception {
        ToastUtils.showToast(activity.getString(R.string.input_carnum_to_cashbook));
    }
}
