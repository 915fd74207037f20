/*
 * Shows the car number screen's loading dialog when a request is subscribed. The Disposable it
 * receives is not stored here.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CashbookAddCarNumLoadingConsumer implements Consumer<Disposable> {
    final CashbookAddCarNumActivity activity;

    CashbookAddCarNumLoadingConsumer(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
