/*
 * Click handler that dismisses the dialog held by the given DateTimePicker. The dialog field is
 * read only at click time, so it must be non-null when the click arrives.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogDismissClickListener implements View.OnClickListener {
  final DateTimePicker dialogHolder;

  DialogDismissClickListener(DateTimePicker dialogHolder) {
    this.dialogHolder = dialogHolder;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    dialogHolder.dialog.dismiss();
  }
}
