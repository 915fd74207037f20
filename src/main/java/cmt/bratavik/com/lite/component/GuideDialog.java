/*
 * Shows a tip dialog once per user. The first call for a user id inflates the tip layout with the
 * given message, wires the confirm and cancel buttons, and records in preferences that the dialog
 * was shown. Later calls skip the dialog and run the callback at once. Both button listeners
 * receive this instance and the callback, and the confirm listener dismisses the dialog and clears
 * the shared dialog field.
 */
package cmt.bratavik.com.lite.component;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class GuideDialog {
  Activity activity;
  Dialog dialog;

  public interface Callback {
    void onComplete();
  }

  public GuideDialog(Activity activity) {
    this.activity = activity;
  }

  public void show() {
    showWithMessage(null, R.string.event_first_tips);
  }

  public void show(int messaged) {
    showWithMessage(null, messaged);
  }

  public void show(Callback callback) {
    showWithMessage(callback, R.string.event_first_tips);
  }

  public void showWithMessage(Callback callback, int messaged) {
    // The flag key embeds this id, so each user gets a separate flag; a null id still forms the
    // key "IS_FIRST_SHOW_GUIDEVIEW_DIALOG_null".
    String userId = UserSessionManager.getUserId();
    // 每个用户只显示一次
    if (PreferencesUtil.getBoolean(this.activity, PreferencesUtil.PREF_FILE_NAME, "IS_FIRST_SHOW_GUIDEVIEW_DIALOG_" + userId, false)) {
      if (callback != null) {
        callback.onComplete();
      }
      return;
    }
    View layout = View.inflate(this.activity, R.layout.event_guid_tip_dialog, null);
    ((TextView) layout.findViewById(R.id.msg1)).setText(messaged);
    layout.findViewById(R.id.confirmBtn).setOnClickListener(new OnConfirmClickListener(this, callback));
    layout.findViewById(R.id.cancel).setOnClickListener(new OnCancelClickListener(this, callback));
    // Kept in a field so the click listeners can reach and dismiss it.
    this.dialog = new Dialog(this.activity, R.style.alert_dialog);
    this.dialog.setContentView(layout);
    this.dialog.show();
    VdsAgent.showDialog(this.dialog);
    // The flag is written right after showing, so the dialog counts as seen even if neither button
    // is tapped; on this path the callback is left to the button listeners.
    PreferencesUtil.putBoolean(this.activity, PreferencesUtil.PREF_FILE_NAME, "IS_FIRST_SHOW_GUIDEVIEW_DIALOG_" + userId, true);
  }
}
