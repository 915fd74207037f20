/*
 * Subscribe hook for CashbookNewActivity. Its accept receives the stream's Disposable and changes
 * neither it nor the activity.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CashbookNewConsumer implements Consumer<Disposable> {
    final CashbookNewActivity activity;

    CashbookNewConsumer(CashbookNewActivity act) {
        activity = act;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {}

}
