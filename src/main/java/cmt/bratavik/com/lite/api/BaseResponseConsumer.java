/*
 * Forwards the whole BaseResponseEntity, wrapper and codes included, to the callback's onSuccess,
 * so checking code and subCode is left to the callback.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.functions.Consumer;

final class BaseResponseConsumer implements Consumer<BaseResponseEntity> {

    final RequestUtils.ResponseCallback callback;

    BaseResponseConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity response) throws Exception {
        callback.onSuccess(response);
    }
}
