/*
 * Click handler for a payment row's phone button: it logs the customer's phone number and passes
 * it, with the adapter's context, to CommonUtils.callPhone. Each listener holds the payment of one
 * bind, because PaymentListAdapter.convert builds a new listener every time a row is bound.
 */
package cmt.bratavik.com.lite.module.payment.adapter;

import android.view.View;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 电话呼出
 */
class PaymentTelClickListener implements View.OnClickListener {

    final PaymentListAdapter adapter;
    final G7Payment payment;

    PaymentTelClickListener(PaymentListAdapter adapter, G7Payment payment) {
        this.adapter = adapter;
        this.payment = payment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Logger.debug(PaymentListAdapter.getLogTag(), "拨打 ->" + payment.getCustomerPersonTel());
        CommonUtils.callPhone(adapter.getAdapterContext(), payment.getCustomerPersonTel());
    }
}
