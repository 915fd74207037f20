/*
 * Rx Consumer for the subscription Disposable, fit for doOnSubscribe, that shows
 * EventReportActivity's loading dialog as soon as the stream is subscribed.
 */
package cmt.bratavik.com.lite.module.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ShowLoadingConsumer implements Consumer<Disposable> {

    final EventReportActivity activity;

    ShowLoadingConsumer(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        activity.showLoadingDialog();
    }
}
