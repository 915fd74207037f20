/*
 * Handles the close button on the notification-off header. It stores the earliest time the header
 * may show again, then removes the header from the list.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;

import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

class HeaderDismissClickListener implements View.OnClickListener {
  final MessageActivity activity;
  /**
   * The show time previously stored under the same key, passed in by checkNotificationSetting; 0
   * means the header was never dismissed before.
   */
  final long period;

  HeaderDismissClickListener(MessageActivity activity, long period) {
    this.activity = activity;
    this.period = period;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Hour, minute and second are zeroed, so the next show time is counted from midnight of today.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    // Example: on the first dismissal the stored time is 0, so the header comes back a week after
    // today's midnight; after that a positive stored time pushes it one month ahead.
    if (period > 0) {  // 除了第一周隔一个月弹出提示一次
      calendar.add(Calendar.MONTH, 1);
    } else {  // 第一周时每周提示一次
      calendar.add(Calendar.WEEK_OF_MONTH, 1);
    }
    // checkNotificationSetting reads this key and keeps the header hidden until the current time
    // reaches it.
    PreferencesUtil.putLong(activity.mContext, PreferencesUtil.PREF_FILE_NAME,
        "NOTIFICATION_SETTING_SEC_SHOW_TIME", calendar.getTimeInMillis());
    if (activity.mHeaderView != null) {
      activity.mAdapter.removeHeaderView(activity.mHeaderView);
    }
  }
}
