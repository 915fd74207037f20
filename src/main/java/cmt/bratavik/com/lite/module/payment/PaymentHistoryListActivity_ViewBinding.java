/*
 * Connects the history screen's list field to its layout. The constructor finds the RecyclerView
 * in the given view tree and stores it on the activity, so that tree must already be inflated.
 * unbind then clears both references.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Binds payment_list_rv and throws if it is missing or is not a RecyclerView. A second unbind
 * throws.
 */
public class PaymentHistoryListActivity_ViewBinding implements Unbinder {
  private PaymentHistoryListActivity target;

  public PaymentHistoryListActivity_ViewBinding(PaymentHistoryListActivity target, View source) {
    this.target = target;

    target.mPaymentListRv = Utils.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'mPaymentListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind fail the check above.
    this.target = null;

    target.mPaymentListRv = null;
  }
}
