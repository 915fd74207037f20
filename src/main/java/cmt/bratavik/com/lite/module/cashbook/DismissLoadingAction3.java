package cmt.bratavik.com.lite.module.cashbook;

class DismissLoadingAction3 implements c.a.d.a_2 {
    final CashbookNewActivity activity;

    DismissLoadingAction3(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
