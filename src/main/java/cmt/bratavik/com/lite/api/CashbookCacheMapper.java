/*
 * A flatMap step on a cashbook list response that caches it locally before passing it on. When the
 * server reports success and month data is present, it computes totals over the months and writes
 * the records through OrmDBUtil. It then re-emits the same response unchanged, whether or not
 * anything was cached.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class CashbookCacheMapper implements Function<BaseResponseEntity<CashbookEntity>, ObservableSource<BaseResponseEntity<CashbookEntity>>> {

    final OrmDBHelper helper;

    CashbookCacheMapper(OrmDBHelper helper) {
        this.helper = helper;
    }

    @Override
    public ObservableSource<BaseResponseEntity<CashbookEntity>> apply(BaseResponseEntity<CashbookEntity> entity) {
        // Both code and subCode must be zero and the month list non-null; any other response,
        // including an error reply, skips caching but still flows downstream.
        if (entity.getCode() == 0 && entity.getSubCode() == 0 && entity.getData() != null
                && entity.getData().getMonthList() != null) {
            CashbookEntity.calculateTotalCount(entity.getData().getMonthList());
            OrmDBUtil.createCashbook(entity.getData().toDaoList(), true, helper);
        }
        return Observable.just(entity);
    }
}
