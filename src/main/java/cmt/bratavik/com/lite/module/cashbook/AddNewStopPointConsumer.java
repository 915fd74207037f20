/*
 * Turns a stop-point lookup reply into the address shown on CashbookAddNewActivity. It writes
 * straight into the activity's address view and selected-stop-point field. Only a subCode of 0
 * with data and a non-empty address changes the selection; every other reply shows the "can't
 * find" text.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class AddNewStopPointConsumer implements Consumer<BaseResponseEntity<StopPointEntity>>{
    private final CashbookAddNewActivity activity;

    AddNewStopPointConsumer(CashbookAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<StopPointEntity> response) throws Exception {
        if (response.getSubCode() == 0 && response.getData() != null) {
            StopPointEntity stopPoint = response.getData();

            if (TextUtils.isEmpty(stopPoint.getAddr())) {
                activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
            } else {
                activity.mStopPointAddressTv.setText(stopPoint.getAddr());
                // The selection is set only here, so a reply without an address leaves any earlier
                // selection in place.
                activity.mSelectedStopPoint = stopPoint;
            }
        } else {
            activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
        }
    }
}
