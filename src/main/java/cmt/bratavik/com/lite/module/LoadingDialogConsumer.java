/*
 * RxJava subscription callback: when the stream it is attached to is subscribed, it shows the
 * truck params activity's loading dialog and ignores the disposable it is given.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.disposables.Disposable;

class LoadingDialogConsumer implements io.reactivex.functions.Consumer<Disposable> {
    final TruckParamsActivity activity;

    LoadingDialogConsumer(TruckParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable subscription) throws Exception {
        TruckParamsActivity target = this.activity;
        target.showLoadingDialog();
    }
}
