/*
 * Answers a load-more request from the payment history list by logging it and marking loading
 * complete at once, so no rows are added.
 */
package cmt.bratavik.com.lite.module.payment;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PaymentHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  final PaymentHistoryListActivity activity;

  PaymentHistoryLoadMoreListener(PaymentHistoryListActivity activity) {
      this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
      Logger.debug(((BaseActivity) activity).TAG, "onLoadMoreRequested");
      // Nothing is fetched here; loadMoreComplete ends the request right away so the adapter can
      // ask again later.
      activity.mPaymentListAdapter.loadMoreComplete();
  }
}
