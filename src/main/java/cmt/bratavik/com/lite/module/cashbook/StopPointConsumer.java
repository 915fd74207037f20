/*
 * Shows the result of a stop-point lookup on CashbookAddActivity. A successful response with a
 * non-empty address fills the address text and records the entity as the selected stop point. An
 * empty address, missing data or a non-zero sub code shows cant_find_stop_point instead.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class StopPointConsumer implements Consumer<BaseResponseEntity<StopPointEntity>> {

    final CashbookAddActivity activity;

    StopPointConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<StopPointEntity> response) throws Exception {
        if (response.getSubCode() == 0 && response.getData() != null) {
            StopPointEntity ret = response.getData();
            if (TextUtils.isEmpty(ret.getAddr())) {
                activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
            } else {
                activity.mStopPointAddressTv.setText(ret.getAddr());
                // Only this branch writes mSelectedStopPoint; the fallback branches leave any
                // earlier selection as it was.
                activity.mSelectedStopPoint = ret;
            }
        } else {
            activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
        }
    }
}
