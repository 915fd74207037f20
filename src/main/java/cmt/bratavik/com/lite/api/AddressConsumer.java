/*
 * Adapts an RxJava stream of wrapped address responses to a ResponseCallback, handing on only the
 * unwrapped payload.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.AddressResponseEntity;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.functions.Consumer;

final class AddressConsumer implements Consumer<BaseResponseEntity<AddressResponseEntity>> {

    final RequestUtils.ResponseCallback callback;

    AddressConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<AddressResponseEntity> ret) throws Exception {
        // Only getData is passed on, so the callback never sees the code or subCode of the
        // wrapper.
        callback.onSuccess(ret.getData());
    }
}
