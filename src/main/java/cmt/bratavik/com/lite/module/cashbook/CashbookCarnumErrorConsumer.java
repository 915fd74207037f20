/*
 * Error path for loading car numbers on CashbookActivity: prints the stack trace, closes the
 * loading dialog and shows the "failed to get car number" toast.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class CashbookCarnumErrorConsumer implements Consumer<Throwable>{
    private final CashbookActivity activity;

    CashbookCarnumErrorConsumer(CashbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.get_carnum_failed);
    }
}
