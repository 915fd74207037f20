package cmt.bratavik.com.lite.util;

import io.reactivex.functions.Consumer;

/**
 * Drops the error of a request whose failure needs no reaction (the red dots simply stay as
 * they were); it is only logged.
 */
final class NoOpErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.errorWithThrowable("RedDotHelper", "request red dots failed", throwable);
    }
}
