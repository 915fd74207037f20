/*
 * Error path of a next-page request. It prints the stack trace, shows the hint unless
 * mIsAutoRefresh is set, switches the empty view to the network-error view and ends the load-more.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

class LoadMoreErrorConsumer implements Consumer<Throwable> {
  final MessageActivity activity;

  LoadMoreErrorConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    if (!activity.mIsAutoRefresh) activity.showNetworkHint();
    activity.mAdapter.setEmptyView(activity.mNetworkErrView);
    // Tests isLoading rather than isRefreshing because this request was started as a load-more.
    if (activity.mRefreshLayout != null && activity.mRefreshLayout.isLoading()) {
      activity.mRefreshLayout.finishLoadMore();
    }
  }
}
