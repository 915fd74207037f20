/*
 * Applies the car-number list response to ClockInActivity. Nothing changes unless the response is
 * non-null, has code 0 and has non-null data. The list is then replaced, the first number is
 * prefilled into the input, and the spinner arrow is shown only when the list is non-empty.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockNumResponseEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

class ClockNumConsumer implements Consumer<BaseResponseEntity<List<ClockNumResponseEntity>>> {

    final ClockInActivity activity;

    ClockNumConsumer(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<List<ClockNumResponseEntity>> responseEntity) throws Exception {
        if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getData() != null) {
            // Cleared first so that a repeated fetch replaces entries instead of appending
            // duplicates.
            activity.mCarNums.clear();

            for (ClockNumResponseEntity entity : responseEntity.getData()) {
                activity.mCarNums.add(entity.getCarNum());
            }

            if (!activity.mCarNums.isEmpty()) {
                activity.mCarNumView.setText(activity.mCarNums.get(0));
                activity.mPunchSpinner.setVisibility(View.VISIBLE);
            } else {
                activity.mPunchSpinner.setVisibility(View.GONE);
            }

            // Hands the refreshed shared list to the dropdown adapter.
            activity.mSpinnerBaseAdapter.setItems(activity.mCarNums);
        }
    }
}
