/*
 * Delivers each response to onSuccess when a callback exists and otherwise ignores it, so a
 * request can run with a null callback.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.functions.Consumer;

final class NullSafeResponseConsumer implements Consumer<BaseResponseEntity> {

    final RequestUtils.ResponseCallback callback;

    NullSafeResponseConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity response) throws Exception {
        if(callback != null) callback.onSuccess(response);
    }
}
