/*
 * Answers a load-more request on the payment list by logging it and ending the request at once. It
 * then turns load-more off when the rows don't fill the screen.
 */
package cmt.bratavik.com.lite.module.payment;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PaymentListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  final PaymentListActivity activity;

  PaymentListLoadMoreListener(PaymentListActivity activity) {
      this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
      Logger.debug(((BaseActivity) activity).TAG, "onLoadMoreRequested");
      activity.mPaymentListAdapter.loadMoreComplete();
      // If the rows don't fill a page, for example three sample payments on a tall screen, no
      // further load-more requests fire.
      activity.mPaymentListAdapter.disableLoadMoreIfNotFullPage();
  }
}
