/*
 * Error handler that behaves like AddCashbookErrorConsumer: it prints the throwable's stack trace
 * and calls dismissLoading on the add activity, with no user message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class AddErrorConsumer implements Consumer<Throwable> {

    final CashbookAddActivity activity;

    AddErrorConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        activity.dismissLoading();
    }
}
