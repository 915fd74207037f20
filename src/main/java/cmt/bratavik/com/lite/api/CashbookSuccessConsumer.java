/*
 * Adapts a ResponseCallback to an RxJava Consumer by passing each saved cashbook item response
 * unchanged to the callback's onSuccess, on whatever thread the stream delivers it.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;

import io.reactivex.functions.Consumer;

final class CashbookSuccessConsumer implements Consumer<BaseResponseEntity<CashbookItemEntity>> {
    final RequestUtils.ResponseCallback callback;

    CashbookSuccessConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<CashbookItemEntity> response) {
        callback.onSuccess(response);
    }
}
