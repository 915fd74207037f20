/*
 * Rx subscribe hook that shows EventEditActivity's loading dialog when a stream is subscribed; it
 * ignores the Disposable it receives, so it never cancels the stream.
 */
package cmt.bratavik.com.lite.module.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Show loading
 */
class EventEditShowLoadingConsumer implements Consumer<Disposable> {
    private final EventEditActivity activity;

    EventEditShowLoadingConsumer(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
