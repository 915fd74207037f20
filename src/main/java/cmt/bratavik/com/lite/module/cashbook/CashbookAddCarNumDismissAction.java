/*
 * RxJava Action that closes the car number screen's loading dialog whenever the chain it is
 * attached to runs it.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class CashbookAddCarNumDismissAction implements Action {
    final CashbookAddCarNumActivity activity;

    CashbookAddCarNumDismissAction(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
