/*
 * Confirm-button handler for GuideDialog. It closes the dialog if it is still showing, opens
 * CommonWebActivity on a fixed guide page with the subtitle bar turned off, and then runs the
 * optional callback.
 */
package cmt.bratavik.com.lite.component;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.CommonWebActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class OnConfirmClickListener implements View.OnClickListener {
  final GuideDialog guideDialog;
  final GuideDialog.Callback callback;

  OnConfirmClickListener(GuideDialog guideDialog, GuideDialog.Callback callback) {
    this.guideDialog = guideDialog;
    this.callback = callback;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    // Clearing the field after dismiss marks the dialog as gone for GuideDialog and for any later
    // click.
    if (this.guideDialog.dialog != null && this.guideDialog.dialog.isShowing()) {
      this.guideDialog.dialog.dismiss();
      this.guideDialog.dialog = null;
    }
    Intent intent = new Intent(this.guideDialog.activity, CommonWebActivity.class);
    intent.putExtra("url", "http://guide.example/app/driverbaby/index.html#/handbookDetail?id=0&title=查看示例司机端APP上报数据&type=admin");
    intent.putExtra("need_subtitlebar", false);
    this.guideDialog.activity.startActivity(intent);
    // The callback runs after startActivity has been called, and is skipped when GuideDialog was
    // shown without one.
    if (this.callback != null) {
      this.callback.onComplete();
    }
  }
}
