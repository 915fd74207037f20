package cmt.bratavik.com.lite.module.cashbook;

class DismissLoadingAction2 implements io.reactivex.functions.Action {
    final CashbookAddActivity activity;

    DismissLoadingAction2(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
