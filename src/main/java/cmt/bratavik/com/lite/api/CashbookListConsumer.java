/*
 * Delivers a cashbook list response to the callback's onSuccess without unwrapping it, leaving
 * code checks and access to the month data to the callback.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;

import io.reactivex.functions.Consumer;

final class CashbookListConsumer implements Consumer<BaseResponseEntity<CashbookEntity>> {

    final RequestUtils.ResponseCallback callback;

    CashbookListConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<CashbookEntity> entity) throws Exception {
        callback.onSuccess(entity);
    }
}
