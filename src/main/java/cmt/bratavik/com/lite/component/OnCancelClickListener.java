/*
 * Set by GuideDialog.showWithMessage on the cancel view, it works on that GuideDialog's dialog
 * field, which OnConfirmClickListener clears too.
 */
package cmt.bratavik.com.lite.component;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Cancel only closes the dialog and reports completion; the callback may be null.
 */
class OnCancelClickListener implements View.OnClickListener {
  final GuideDialog guideDialog;
  final GuideDialog.Callback callback;

  OnCancelClickListener(GuideDialog guideDialog, GuideDialog.Callback callback) {
    this.guideDialog = guideDialog;
    this.callback = callback;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    if (this.guideDialog.dialog != null && this.guideDialog.dialog.isShowing()) {
      this.guideDialog.dialog.dismiss();
      // Clearing the field makes a second tap skip the dismiss, but the callback still runs on
      // each tap.
      this.guideDialog.dialog = null;
    }
    if (this.callback != null) {
      this.callback.onComplete();
    }
  }
}
