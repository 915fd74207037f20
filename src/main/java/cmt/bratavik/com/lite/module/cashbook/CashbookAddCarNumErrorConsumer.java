/*
 * Handles a failed request on the car number screen. It prints the stack trace, closes the loading
 * dialog and toasts the throwable's message, for example a server sub message turned into an
 * error.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class CashbookAddCarNumErrorConsumer implements Consumer<Throwable> {
    final CashbookAddCarNumActivity activity;

    CashbookAddCarNumErrorConsumer(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.dismissLoading();
        ToastUtils.showToast(throwable.getMessage());
    }
}
