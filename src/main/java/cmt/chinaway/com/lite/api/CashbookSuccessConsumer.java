package cmt.chinaway.com.lite.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;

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
