/*
 * Forwards the server's reply to a bill photo upload, the whole wrapped
 * CashbookPhotoResponseEntity response, to onSuccess, leaving the code check to the callback,
 * which must not be null.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;

import io.reactivex.functions.Consumer;

final class PhotoUploadSuccessConsumer implements Consumer<BaseResponseEntity<CashbookPhotoResponseEntity>> {

    final RequestUtils.ResponseCallback callback;

    PhotoUploadSuccessConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<CashbookPhotoResponseEntity> entity) throws Exception {
        callback.onSuccess(entity);
    }
}
