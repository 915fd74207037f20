/*
 * Looks up PaymentListActivity's list, "got it" text and tips views in a source view and stores
 * them in its fields. It also sets PaymentListGotItListener on the "got it" view. unbind clears
 * those fields and removes the listener.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class PaymentListActivity_ViewBinding implements Unbinder {
  private PaymentListActivity target;

  private View gotItView;

  public PaymentListActivity_ViewBinding(final PaymentListActivity target, View source) {
    this.target = target;

    target.mPaymentListRv = Utils.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'mPaymentListRv'", RecyclerView.class);
    // The required lookups throw if the id is missing from source, and the message names the
    // field.
    View view = Utils.findRequiredView(source, R.id.gotIt, "field 'mGotIt' and method 'onViewClicked'");
    target.mGotIt = Utils.castView(view, R.id.gotIt, "field 'mGotIt'", TextView.class);
    // Kept so that unbind can remove the click listener after target has been cleared.
    gotItView = view;
    view.setOnClickListener(new PaymentListGotItListener(this, target));
    target.mTipsSec = Utils.findRequiredViewAsType(source, R.id.tipsSec, "field 'mTipsSec'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentListRv = null;
    target.mGotIt = null;
    target.mTipsSec = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
