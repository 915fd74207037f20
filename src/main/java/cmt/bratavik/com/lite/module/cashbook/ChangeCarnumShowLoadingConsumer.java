/*
 * Subscription hook that calls showLoadingDialog on CashbookChangeCarNumActivity when a stream is
 * subscribed; the Disposable it receives is ignored.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ChangeCarnumShowLoadingConsumer implements Consumer<Disposable> {

    final CashbookChangeCarNumActivity activity;

    ChangeCarnumShowLoadingConsumer(CashbookChangeCarNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
