/*
 * Handles the history entry of the activity's popup menu. It closes the popup and opens the shared
 * web activity on a fixed page, passing a filter label for a right-hand button and a title.
 */
package cmt.bratavik.com.lite.module.event;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.CommonWebActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HistoryClickListener implements View.OnClickListener {
  final EventReportActivity activity;

  HistoryClickListener(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    // The click is reported to the analytics agent before the handler's own work.
    VdsAgent.onClick(this, v);
    activity.mPopupWindow.dismiss();
    Intent intent2 = new Intent(activity, CommonWebActivity.class);
    // The extras are passed under string keys that the web activity has to read under the same
    // names.
    intent2.putExtra("url", "http://app.example/app/driverbaby/index.html#/pushHistory");
    intent2.putExtra("need_rightBtn", activity.getString(R.string.filter));
    intent2.putExtra("title", activity.getString(R.string.event_report_history));
    activity.startActivity(intent2);
  }
}
