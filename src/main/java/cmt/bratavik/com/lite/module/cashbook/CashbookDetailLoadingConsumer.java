/*
 * Shows the detail screen's loading dialog when a request is subscribed. The Disposable it
 * receives is not stored here.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CashbookDetailLoadingConsumer implements Consumer<Disposable> {
    final CashbookDetailActivity activity;

    CashbookDetailLoadingConsumer(CashbookDetailActivity target) {
        activity = target;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
