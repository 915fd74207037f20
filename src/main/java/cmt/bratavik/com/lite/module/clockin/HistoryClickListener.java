/*
 * Closes the title menu, then opens the clock history page in the shared web activity, passing the
 * address and a localized title as extras.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.CommonWebActivity;

import com.chinawayltd.wlhy.hailuuo.R;

class HistoryClickListener implements View.OnClickListener {

    final ClockInActivity activity;

    HistoryClickListener(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // mPopupWindow is set by showPopupMenu before this listener is attached.
        activity.mPopupWindow.dismiss();
        final Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("url", "http://h5.example/app/index.html#/clickIn");
        intent.putExtra("title", activity.getString(R.string.clock_history));
        activity.startActivity(intent);
    }
}
