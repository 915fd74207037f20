package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class PrintingErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    PrintingErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable entity) throws Exception {
        // The original throwable is printed and then passed on to the callback.
        entity.printStackTrace();
        callback.onError(entity);
    }
}
