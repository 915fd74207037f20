/*
 * Chains a plate-list request after an earlier request. It continues to listCarnum only when that
 * earlier response is present and has subCode 0. Otherwise it turns the response into an error
 * whose message is the server's sub message, so the stream's error consumer shows it.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.api.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class CarNumListFlatMapper
		implements Function<BaseResponseEntity, ObservableSource<BaseResponseEntity<CarnumListResponse>>> {

	final CashbookAddNewActivity activity;

	CarNumListFlatMapper(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity v) throws Exception {
		if (v != null && v.getSubCode() == 0) {
			return RequestUtils.getBaseService().listCarnum();
		} else {
			// Emitting an error rather than throwing keeps the stream's error path as the single
			// failure route.
			return Observable.error((new Exception(v.getSubMsg())));
		}
	}
}
