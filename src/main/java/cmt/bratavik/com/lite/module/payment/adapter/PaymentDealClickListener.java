/*
 * Click handler for a payment row's deal button: it logs the payment id and opens
 * PaymentQRActivity with the row's G7Payment under EXT_OBJ_PAYMENT. It reaches the adapter's
 * protected log tag and context through PaymentListAdapter's package-level accessors.
 */
package cmt.bratavik.com.lite.module.payment.adapter;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.module.payment.PaymentQRActivity;
import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 收款开启支付
 */
class PaymentDealClickListener implements View.OnClickListener {
    final PaymentListAdapter adapter;
    final G7Payment payment;

    PaymentDealClickListener(PaymentListAdapter adapter, G7Payment payment) {
        // The payment is fixed per bind, since PaymentListAdapter.convert creates a new listener
        // every time a row is bound.
        this.adapter = adapter;
        this.payment = payment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Logger.debug(PaymentListAdapter.getLogTag(), "收款 ->" + payment.getPaymentId());

        adapter.getAdapterContext().startActivity(new Intent(adapter.getAdapterContext(), PaymentQRActivity.class)
                .putExtra("EXT_OBJ_PAYMENT", payment));
    }
}
