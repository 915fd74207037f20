/*
 * General subscription error handler: each Throwable goes unchanged to the callback's onError,
 * which must be non-null because it is called directly.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class RequestErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    RequestErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
