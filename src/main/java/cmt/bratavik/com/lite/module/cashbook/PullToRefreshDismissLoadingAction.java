/*
 * RxJava Action whose run calls dismissLoading() on the CashbookNewActivity passed to its
 * constructor; it keeps no other state.
 */
package cmt.bratavik.com.lite.module.cashbook;

class PullToRefreshDismissLoadingAction implements io.reactivex.functions.Action {
    final CashbookNewActivity activity;

    PullToRefreshDismissLoadingAction(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
