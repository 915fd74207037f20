/*
 * Consumer of an RxJava Disposable that calls showLoadingDialog() on the CashbookAddActivity it
 * holds; the Disposable argument is not used or stored.
 */
package cmt.bratavik.com.lite.module.cashbook;

/**
 * 添加账单页面展示加载提示条 - 消费者
 */
class TypeListShowLoadingConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    final CashbookAddActivity activity;

    TypeListShowLoadingConsumer(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
        this.activity.showLoadingDialog();
    }
}
