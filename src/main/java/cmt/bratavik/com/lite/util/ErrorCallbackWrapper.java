package cmt.bratavik.com.lite.util;

import io.reactivex.functions.Consumer;

/**
 * The error and parent are dropped, so the callback sees the same null as when fetchData finds no
 * network.
 */
class ErrorCallbackWrapper implements Consumer<Throwable> {

    final RemoteDataLoader parent;
    final Consumer errorCallback;

    ErrorCallbackWrapper(RemoteDataLoader parent, Consumer errorCallback) {
        this.parent = parent;
        this.errorCallback = errorCallback;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // a failed request is reported to the callback as a null result
        this.errorCallback.accept(null);
    }
}
