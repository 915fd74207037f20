/*
 * Forwards each error from an RxJava subscription unchanged to the stored ResponseCallback's
 * onError.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class AddressErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    AddressErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
