/*
 * RxJava Action that closes the detail screen's loading dialog whenever the chain it is attached
 * to runs it.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class CashbookDetailDismissAction implements Action {
    final CashbookDetailActivity activity;

    CashbookDetailDismissAction(CashbookDetailActivity target) {
        activity = target;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
