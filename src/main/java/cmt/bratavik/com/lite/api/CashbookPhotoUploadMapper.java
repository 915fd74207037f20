/*
 * A flatMap step that chains bill photo uploads after a bill save response. When the local item
 * has at least one photo and the server returned data, it uploads the photos against the returned
 * billId and continues through PhotoUploadMapper. Otherwise the save response is re-emitted as is.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.sql.SQLException;

final class CashbookPhotoUploadMapper implements Function<BaseResponseEntity<CashbookItemEntity>, ObservableSource<BaseResponseEntity<CashbookItemEntity>>> {

    final CashbookItemEntity entity;

    CashbookPhotoUploadMapper(CashbookItemEntity entity) {
        this.entity = entity;
    }

    @Override
    public ObservableSource<BaseResponseEntity<CashbookItemEntity>> apply(BaseResponseEntity<CashbookItemEntity> response) throws SQLException {
        if(entity.getBillPhoto() != null && entity.getBillPhoto().size() > 0
                && response.getData() != null) {
            // The billId is read from the server's reply rather than the local item, so the photos
            // attach to the bill the server just saved.
            String billId = response.getData().getBillId();
            entity.setAmount(entity.getAmount());
            return RequestUtils.uploadBillPhotos(entity, billId).flatMap(new PhotoUploadMapper(this, response));
        } else {
            return Observable.just(response);
        }
    }
}
