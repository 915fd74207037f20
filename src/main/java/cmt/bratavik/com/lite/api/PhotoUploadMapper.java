/*
 * Acts as an RxJava flatMap step that takes a bill-photo upload response and emits the bill
 * response captured at construction instead. When the upload succeeded, it first copies the
 * uploaded photo URL into that bill.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class PhotoUploadMapper implements Function<BaseResponseEntity<CashbookPhotoResponseEntity>, ObservableSource<BaseResponseEntity<CashbookItemEntity>>> {
    final CashbookPhotoUploadMapper mapper;
    final BaseResponseEntity response;

    PhotoUploadMapper(CashbookPhotoUploadMapper mapper, BaseResponseEntity response) {
        this.mapper = mapper;
        this.response = response;
    }

    @Override
    public ObservableSource<BaseResponseEntity<CashbookItemEntity>> apply(BaseResponseEntity<CashbookPhotoResponseEntity> photoEntity) {
        // Both codes must be 0. For example, code 0 with subCode 2 leaves the bill untouched but
        // still emits it, so a failed photo upload does not fail the chain. The cast requires
        // response.getData() to be a CashbookItemEntity, or it throws ClassCastException.
        if (photoEntity.getCode() == 0 && photoEntity.getSubCode() == 0) {
            ((CashbookItemEntity) response.getData()).setBillPhoto(photoEntity.getData().getUrl());
        }
        return Observable.just(response);
    }
}
