/*
 * Calls PaymentListActivity.onViewClicked() on each debounced click of the "got it" view, which
 * stores the dismissal and hides the tips section.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentListGotItListener extends DebouncingOnClickListener {
  final PaymentListActivity_ViewBinding binding;
  final PaymentListActivity activity;

  PaymentListGotItListener(PaymentListActivity_ViewBinding binding, PaymentListActivity activity) {
    this.binding = binding;
      this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      activity.onViewClicked();
  }
}
