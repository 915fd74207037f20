/*
 * Debounced click handler that submits WaybillCancelActivity's form; the stored binding is not
 * used when the click is handled.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillCancelClickListener extends DebouncingOnClickListener {
  final WaybillCancelActivity_ViewBinding binding;

  final WaybillCancelActivity activity;

  WaybillCancelClickListener(WaybillCancelActivity_ViewBinding binding,
      WaybillCancelActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doSubmit();
  }
}
