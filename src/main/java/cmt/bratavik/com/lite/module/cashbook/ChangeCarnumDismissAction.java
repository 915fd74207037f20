/*
 * Completion action that calls dismissLoading on CashbookChangeCarNumActivity. It runs only on
 * normal completion, so error paths must dismiss separately.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class ChangeCarnumDismissAction implements Action {

    final CashbookChangeCarNumActivity activity;

    ChangeCarnumDismissAction(CashbookChangeCarNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
