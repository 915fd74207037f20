/*
 * Error path for the change-car-number screen. It prints the trace, calls dismissLoading, clears
 * the plate input and marks it selected, then toasts the throwable's message. For
 * CarnumListFunction errors, that message is the server's sub message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class ChangeCarnumErrorConsumer implements Consumer<Throwable> {

    final CashbookChangeCarNumActivity activity;

    ChangeCarnumErrorConsumer(CashbookChangeCarNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.dismissLoading();
        activity.mCarnumEt.setText("");
        activity.mCarnumEt.setSelected(true);
        ToastUtils.showToast(throwable.getMessage());
    }
}
