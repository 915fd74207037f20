/*
 * RxJava success handler for a cashbook list request. It passes each response entity straight to
 * the callback's onSuccess and checks none of its codes, so the callback has to tell a failed
 * reply from a good one.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;

import io.reactivex.functions.Consumer;

/**
 * Forwards a cashbook response to the callback whatever its codes are.
 */
final class CashbookListSuccessConsumer implements Consumer<BaseResponseEntity<CashbookEntity>> {

    final RequestUtils.ResponseCallback callback;

    CashbookListSuccessConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<CashbookEntity> entity) throws Exception {
        callback.onSuccess(entity);
    }
}
