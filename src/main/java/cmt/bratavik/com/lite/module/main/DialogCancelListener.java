package cmt.bratavik.com.lite.module.main;

import android.content.DialogInterface;

import cmt.bratavik.com.lite.ui.dialog.CustomDialog;

import com.aitsuki.swipe.SwipeItemLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Left button of the delete confirmation. Nothing is deleted; the row is closed and the
 * dialog is cancelled.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
  final MessageSwipeListener owner;
  final SwipeItemLayout layout;
  final CustomDialog dialog;

  DialogCancelListener(MessageSwipeListener owner, SwipeItemLayout layout, CustomDialog dialog) {
    this.owner = owner;
    this.layout = layout;
    this.dialog = dialog;
  }

  @Override
  @Instrumented
  public void onClick(DialogInterface _dialog, int which) {
    VdsAgent.onClick(this, _dialog, which);
    layout.close();
    dialog.cancel();
  }
}
