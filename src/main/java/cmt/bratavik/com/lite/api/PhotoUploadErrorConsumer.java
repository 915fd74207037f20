/*
 * Error handler for photo upload subscriptions that passes the Throwable unchanged to onError; the
 * callback must be non-null, since accept calls it directly.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class PhotoUploadErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    PhotoUploadErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
