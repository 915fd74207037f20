/*
 * ButterKnife binding for PaymentDetailActivity. The constructor finds each required view in
 * source, casts it into the matching activity field, and attaches click listeners to the phone and
 * pay views; unbind undoes this. The two clickable views are also kept in this binding's own
 * fields, so unbind can remove their listeners after the activity's fields are nulled.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  private View paymentTelView;

  private View paymentView;

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    // Used for both clickable views: each is fetched untyped first, so it can be stored and given
    // a listener, then cast into its field.
    View view;
    target.mPaymentSum = Utils.findRequiredViewAsType(source, R.id.payment_sum, "field 'mPaymentSum'", TextView.class);
    target.mCustomerUnitName = Utils.findRequiredViewAsType(source, R.id.customer_unit_name, "field 'mCustomerUnitName'", TextView.class);
    target.mCustomerPersonName = Utils.findRequiredViewAsType(source, R.id.customer_person_name, "field 'mCustomerPersonName'", TextView.class);
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.payment_tel, "field 'mPaymentTel' and method 'onViewClicked'");
    target.mPaymentTel = Utils.castView(view, R.id.payment_tel, "field 'mPaymentTel'", TextView.class);
    paymentTelView = view;
    view.setOnClickListener(new PaymentDetailClickListener(this, target));
    target.mPaymentDeal = Utils.findRequiredViewAsType(source, R.id.payment_deal, "field 'mPaymentDeal'", TextView.class);
    target.mPaymentGoodsListRv = Utils.findRequiredViewAsType(source, R.id.payment_goods_list_rv, "field 'mPaymentGoodsListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'mPayment' and method 'onViewClicked'");
    target.mPayment = Utils.castView(view, R.id.payment, "field 'mPayment'", TextView.class);
    paymentView = view;
    view.setOnClickListener(new PaymentDetailPayClickListener(this, target));
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // A second unbind fails because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentSum = null;
    target.mCustomerUnitName = null;
    target.mCustomerPersonName = null;
    target.mPaymentTel = null;
    target.mPaymentDeal = null;
    target.mPaymentGoodsListRv = null;
    target.mPayment = null;

    // Removing the listeners drops their references to this binding and the activity.
    paymentTelView.setOnClickListener(null);
    paymentTelView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
