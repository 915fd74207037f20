/*
 * Click handler that reports the click to VdsAgent and asks MessageActivity to pull the message
 * list from the server.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PullMessagesClickListener implements View.OnClickListener {
  final MessageActivity activity;

  PullMessagesClickListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    // The view becomes clickable again as soon as pullMsgListFromServer returns.
    view.setClickable(false);
    activity.pullMsgListFromServer();
    view.setClickable(true);
  }
}
