/*
 * RxJava Action whose run calls dismissLoading() on the CashbookAddActivity passed to its
 * constructor; it keeps no other state.
 */
package cmt.bratavik.com.lite.module.cashbook;

class TypeListDismissLoadingAction implements io.reactivex.functions.Action {
    final CashbookAddActivity activity;

    TypeListDismissLoadingAction(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
