package cmt.bratavik.com.lite.module.cashbook;

/**
 * 账单错误异常消费者
 */
class ErrorConsumer implements c.a.d.f_2<Throwable> {
    final CashbookNewActivity activity;

    ErrorConsumer(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Any error only prints, calls the refresh layout with false and hides the loading dialog.
        throwable.printStackTrace();
        this.activity.mRefreshLayout.c(false);
        this.activity.dismissLoading();
    }
}
