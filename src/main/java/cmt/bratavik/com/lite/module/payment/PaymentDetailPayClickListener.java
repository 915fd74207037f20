/*
 * Does the same as PaymentDetailClickListener: each debounced click passes the clicked view
 * unchanged to PaymentDetailActivity.onViewClicked(View), and a rapid repeat click is dropped.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentDetailPayClickListener extends DebouncingOnClickListener {
  final PaymentDetailActivity_ViewBinding binding;
  final PaymentDetailActivity activity;

  PaymentDetailPayClickListener(PaymentDetailActivity_ViewBinding binding, PaymentDetailActivity activity) {
    this.binding = binding;
      this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      activity.onViewClicked(view);
  }
}
