/*
 * Routes any Throwable from the cashbook list request stream to the callback's onError without
 * changing or logging it.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class CashbookListErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    CashbookListErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
