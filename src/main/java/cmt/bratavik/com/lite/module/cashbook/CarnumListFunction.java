/*
 * Chains a second request after a first response. When that response has sub code 0 it switches to
 * the car-number list request. Otherwise it emits an error whose message is the server's sub
 * message, so a downstream error consumer reading getMessage receives that text.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.api.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class CarnumListFunction implements Function<BaseResponseEntity, ObservableSource<BaseResponseEntity<CarnumListResponse>>> {

    final CashbookChangeCarNumActivity activity;

    CarnumListFunction(CashbookChangeCarNumActivity activity) {
        this.activity = activity;
    }


    @Override
    public ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity response) throws Exception {
        if (response != null && response.getSubCode() == 0) {
            return RequestUtils.getBaseService().listCarnum();
        } else {
            return Observable.error(new Exception(response.getSubMsg()));
        }
    }
}
