/*
 * Forwards each Throwable from a subscription to the callback's onError unchanged, with no logging
 * or wrapping, so the callback sees the original exception type.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class ForwardErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    ForwardErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
