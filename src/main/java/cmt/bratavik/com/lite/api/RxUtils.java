/*
 * Helpers that subscribe an Observable on the io scheduler and deliver on the Android main thread.
 * They differ in whether they take an error handler and whether they return the Disposable for
 * cancelling, and subscribeResponse also unwraps BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * There is no error consumer here, so an error reaches RxJavaPlugins as
     * OnErrorNotImplementedException. By default that goes to the thread's uncaught-exception
     * handler.
     */
    public static <T> Disposable subscribeWithReturn(Observable<T> o, Consumer<? super T> onNext) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);

    }

    /**
     * Returns nothing, so the caller cannot dispose this subscription.
     */
    public static <T> void subscribeWithHandler(Observable<T> o, Consumer<T> onNext, Consumer<Throwable> onError) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    public static <T> Disposable subscribeWithErrorReturn(Observable<T> o, Consumer<? super T> onNext,
                                                          Consumer<? super Throwable> onError) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /**
     * Passes the data of a successful response on; an unsuccessful one goes to onError as ApiException.
     */
    public static <T> void subscribeResponse(Observable<BaseResponseEntity<T>> o, Consumer<T> onNext, Consumer<Throwable> onError) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseEntity<T>>() {
            @Override
            public void accept(BaseResponseEntity<T> response) throws Exception {
                // An exception thrown by onNext is caught by RxJava's lambda observer and also
                // delivered to onError.
                if (!response.isSusscess()) {
                    onError.accept(new ApiException(response.getErrorCode(), response.getErrorMsg()));
                } else {
                    onNext.accept(response.getData());
                }
            }
        }, onError);
    }
}
