package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the loading dialog when it receives a Disposable. The Disposable itself is not kept.
 */
class CashbookCarnumListShowLoadingConsumer implements Consumer<Disposable>{
    private final CashbookActivity activity;

    CashbookCarnumListShowLoadingConsumer(CashbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
