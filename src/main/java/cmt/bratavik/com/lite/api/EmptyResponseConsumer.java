/*
 * Passes an untyped BaseResponseEntity straight to the callback's onSuccess; unlike the other
 * consumers here, its accept declares no checked exception.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.functions.Consumer;

final class EmptyResponseConsumer implements Consumer<BaseResponseEntity> {

    final RequestUtils.ResponseCallback callback;

    EmptyResponseConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity response) {
        callback.onSuccess(response);
    }
}
