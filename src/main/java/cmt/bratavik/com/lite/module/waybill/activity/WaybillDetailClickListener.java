/*
 * Debounced click handler that calls cancelWaybill on WaybillDetailActivity; the butterknife base
 * class drops rapid repeat clicks.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillDetailClickListener extends DebouncingOnClickListener {
  final WaybillDetailActivity_ViewBinding binding;

  final WaybillDetailActivity activity;

  WaybillDetailClickListener(WaybillDetailActivity_ViewBinding binding,
      WaybillDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.cancelWaybill();
  }
}
