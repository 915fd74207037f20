/*
 * An RxJava error consumer that hands each Throwable a subscription receives to the held callback.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class ClockInErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    ClockInErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The error is passed on unchanged.
        callback.onError(throwable);
    }
}
