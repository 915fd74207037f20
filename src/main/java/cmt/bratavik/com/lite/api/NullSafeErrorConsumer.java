/*
 * Forwards stream errors to the callback's onError only when a callback was supplied; with a null
 * callback the error is dropped.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class NullSafeErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    NullSafeErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if(callback != null) callback.onError(throwable);
    }
}
