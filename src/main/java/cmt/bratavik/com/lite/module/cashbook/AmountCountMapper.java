/*
 * RxJava flatMap step that chains two requests for CashbookNewActivity. It takes the amount-count
 * response and puts its sum into the adapter's total. It then always issues listBills for today's
 * date, formatted with DAY_FORMAT.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookAmountCountEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookNewEntity;
import cmt.bratavik.com.lite.util.DateUtils;

/**
 * 账单金额映射
 */
class AmountCountMapper implements io.reactivex.functions.Function<BaseResponseEntity<CashbookAmountCountEntity>, io.reactivex.ObservableSource<BaseResponseEntity<CashbookNewEntity>>> {
    final CashbookNewActivity activity;

    AmountCountMapper(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public io.reactivex.ObservableSource<BaseResponseEntity<CashbookNewEntity>> apply(BaseResponseEntity<CashbookAmountCountEntity> baseResponseEntity) throws Exception {
        // A null response or a non-zero sub code leaves the total unchanged. The bill request
        // still goes out, so the list can load even when the sum does not.
        if (!(baseResponseEntity == null || baseResponseEntity.getSubCode() != 0)) {
            this.activity.mAdapter.setTotalAmount(baseResponseEntity.getData().getAmountSum());
        }
        return RequestUtils.getBaseService().listBills(DateUtils.formatMillis(DateUtils.DAY_FORMAT, System.currentTimeMillis()), 5);
    }
}
