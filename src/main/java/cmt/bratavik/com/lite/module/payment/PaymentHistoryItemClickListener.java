/*
 * Handles a tap on a payment history row by showing a toast with a fixed prefix followed by the
 * tapped payment's id. It does nothing else.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;

import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.database.G7Payment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PaymentHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final PaymentHistoryListActivity activity;

  PaymentHistoryItemClickListener(PaymentHistoryListActivity activity) {
      this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
     // position indexes the adapter's data list directly, and the entry is cast to G7Payment, so
     // that list must hold only G7Payment objects.
     ToastUtils.showToast("点击了" + ((G7Payment) adapter.getData().get(position)).getPaymentId());
  }
}
