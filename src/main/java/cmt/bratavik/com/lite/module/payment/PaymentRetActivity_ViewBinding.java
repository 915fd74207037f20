/*
 * Looks up PaymentRetActivity's QR image, refresh text, sum text and unit text in a source view
 * and stores them in its fields. unbind clears all four.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class PaymentRetActivity_ViewBinding implements Unbinder {
  private PaymentRetActivity target;

  public PaymentRetActivity_ViewBinding(PaymentRetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or has a different view type, so the
    // bound layout must contain all four.
    target.mPaymentQr = Utils.findRequiredViewAsType(source, R.id.payment_qr, "field 'mPaymentQr'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
    target.mPaymentQrSum = Utils.findRequiredViewAsType(source, R.id.payment_qr_sum, "field 'mPaymentQrSum'", TextView.class);
    target.mPaymentQrUnit = Utils.findRequiredViewAsType(source, R.id.payment_qr_unit, "field 'mPaymentQrUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentRetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeat unbind hits the check above and throws.
    this.target = null;

    target.mPaymentQr = null;
    target.mRefresh = null;
    target.mPaymentQrSum = null;
    target.mPaymentQrUnit = null;
  }
}
