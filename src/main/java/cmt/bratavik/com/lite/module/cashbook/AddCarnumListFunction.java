/*
 * Chains a second request after an earlier Carnum call. When the earlier response has sub-code 0,
 * it switches to the listCarnum service stream. Otherwise it emits an error built from the
 * sub-message, so the stream's error consumer takes over.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;

import io.reactivex.functions.Function;

class AddCarnumListFunction implements Function<BaseResponseEntity, io.reactivex.ObservableSource<BaseResponseEntity<CarnumListResponse>>> {
  final CashbookAddActivity activity;

  AddCarnumListFunction(CashbookAddActivity act) {
    activity = act;
  }

  @Override
  public io.reactivex.ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity response) throws Exception {
    // Only sub-code 0 counts as success here; the top-level code of the response is not checked.
    if (response != null && response.getSubCode() == 0) {
      return RequestUtils.getBaseService().listCarnum();
    } else {
      return io.reactivex.Observable.error(new Exception(response.getSubMsg()));
    }
  }
}
