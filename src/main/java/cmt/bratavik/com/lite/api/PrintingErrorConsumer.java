package cmt.bratavik.com.lite.api;

import io.reactivex.functions.Consumer;

final class PrintingErrorConsumer implements Consumer<Throwable> {

    final RequestUtils.ResponseCallback callback;

    PrintingErrorConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable entity) throws Exception {
        // The original throwable is only printed. The callback gets a new Throwable, not this one.
        entity.printStackTrace();
        callback.onError(new Throwable(""));
    }
}
