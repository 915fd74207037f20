/*
 * When a date and time is picked, it formats the milliseconds with the date-time pattern and shows
 * the result in the time field. It then finishes the time select screen with RESULT_OK and a stop
 * point that holds only that time.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
import android.content.Intent;

import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.module.cashbook.view.DateTimePicker;
import cmt.bratavik.com.lite.util.DateUtils;

class CashBookTimePickListener implements DateTimePicker.OnDateSetListener {
    final CashBookTimeSelectActivity activity;

    CashBookTimePickListener(CashBookTimeSelectActivity target) {
        activity = target;
    }

    @Override
    public void onDateSet(long millis) {
        String time = DateUtils.formatTime(DateUtils.FORMAT_DATE_TIME, millis);
        activity.mTime.setText(time);
        StopPointEntity dateTime = new StopPointEntity();
        dateTime.setTime(time);
        Intent intent = new Intent();
        intent.putExtra("stop_point", dateTime);
        // Select type 1 marks a time from the picker. A stop point tapped in the list returns type
        // 2.
        intent.putExtra("select_type", 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
