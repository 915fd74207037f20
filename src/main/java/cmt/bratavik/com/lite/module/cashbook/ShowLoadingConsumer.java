/*
 * doOnSubscribe hook for CashbookNewActivity.getCarnumList that calls showLoadingDialog as the
 * request is subscribed; the Disposable argument is unused.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ShowLoadingConsumer implements Consumer<Disposable> {

    final CashbookNewActivity activity;

    ShowLoadingConsumer(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
