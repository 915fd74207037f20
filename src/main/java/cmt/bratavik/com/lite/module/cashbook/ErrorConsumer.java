/*
 * Error sink for CashbookNewActivity requests. It prints the stack trace, ends the refresh as
 * failed and dismisses the loading indicator.
 */
package cmt.bratavik.com.lite.module.cashbook;

/**
 * 账单错误异常消费者
 */
class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final CashbookNewActivity activity;

    ErrorConsumer(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.mRefreshLayout.finishRefresh(false);
        this.activity.dismissLoading();
    }
}
