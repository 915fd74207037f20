/*
 * Handles a tap on a payment list row: shows a toast with a fixed prefix and the payment id, then
 * opens PaymentDetailActivity with that payment.
 */
package cmt.bratavik.com.lite.module.payment;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.database.G7Payment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PaymentListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final PaymentListActivity activity;

  PaymentListItemClickListener(PaymentListActivity activity) {
      this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
     ToastUtils.showToast("点击了" + ((G7Payment) adapter.getData().get(position)).getPaymentId());
     // The payment is put under "EXT_OBJ_PAYMENT", the same key PaymentQRActivity reads. The row
     // at position must be a G7Payment or the cast throws.
     activity.startActivity(new Intent(activity.mActivity, PaymentDetailActivity.class).putExtra("EXT_OBJ_PAYMENT", (G7Payment) adapter.getData().get(position)));
  }
}
