package cmt.bratavik.com.lite.module.cashbook;

class DismissLoadingAction2 implements c.a.d.a_2 {
    final CashbookAddActivity activity;

    DismissLoadingAction2(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
