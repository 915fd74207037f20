package cmt.bratavik.com.lite.module.cashbook;

class DismissLoadingAction3 implements io.reactivex.functions.Action {
    final CashbookNewActivity activity;

    DismissLoadingAction3(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
