/*
 * Completion action for CashbookNewActivity.getCarnumList that calls dismissLoading. It does not
 * run on error; CarnumErrorConsumer dismisses the loading there instead.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class DismissLoadingAction implements Action {

    final CashbookNewActivity activity;

    DismissLoadingAction(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
