/*
 * Chains two requests. A previous reply with a zero sub code switches to the car number list
 * request. Any other reply becomes an error whose message is the server's sub message, so the
 * chain ends in onError with that text.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;

import io.reactivex.functions.Function;

class CarNumListFlatMapFunction implements Function<BaseResponseEntity, io.reactivex.ObservableSource<BaseResponseEntity<CarnumListResponse>>> {
    final CashbookAddCarNumActivity activity;

    CarNumListFlatMapFunction(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public io.reactivex.ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity response) throws Exception {
        if (response != null && response.getSubCode() == 0) {
            return RequestUtils.getBaseService().listCarnum();
        } else {
            return io.reactivex.Observable.error(new Exception(response.getSubMsg()));
        }
    }
}
