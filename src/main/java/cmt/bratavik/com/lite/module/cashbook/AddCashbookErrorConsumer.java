/*
 * Handles a failed stream for CashbookAddActivity by printing the stack trace and calling the
 * activity's dismissLoading. Nothing is shown to the user.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class AddCashbookErrorConsumer implements Consumer<Throwable> {

    final CashbookAddActivity activity;

    AddCashbookErrorConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        activity.dismissLoading();
    }
}
