/*
 * Handles taps on the notification header's prompt text by opening the system notification
 * settings. When the user comes back, onResume pulls again, and checkNotificationSetting removes
 * the header if notifications are now on.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;

import cmt.bratavik.com.lite.util.NotificationHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NotifySettingClickListener implements View.OnClickListener {
  final MessageActivity activity;

  NotifySettingClickListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    NotificationHelper.openNotificationSettings(activity.mContext);
  }
}
