/*
 * Passes each Throwable from an RxJava stream unchanged to the wrapped ResponseCallback's onError,
 * as the error half of a subscribe call.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {
    final RequestUtils.ResponseCallback callback;

    ErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
