/*
 * Returns the tapped stop point to the caller. Its time is parsed, formatted again and written
 * back into the item. The item is then sent with RESULT_OK and select type 2, and the screen
 * finishes.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TimeSelectItemClickListener implements AdapterView.OnItemClickListener {
    final CashBookTimeSelectActivity activity;

    TimeSelectItemClickListener(CashBookTimeSelectActivity target) {
        activity = target;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        StopPointEntity dateTime = activity.mAdapter.getItem(position);
        // Parsing and then formatting puts the time in the same date-time pattern the picker
        // returns, so both select types carry one format.
        String time = DateUtils.formatTime(DateUtils.FORMAT_DATE_TIME, DateUtils.parseTime(dateTime.getTime()));
        dateTime.setTime(time);
        Intent intent = new Intent();
        intent.putExtra("stop_point", dateTime);
        intent.putExtra("select_type", 2);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
