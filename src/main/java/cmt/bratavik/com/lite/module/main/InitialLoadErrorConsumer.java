/*
 * Error path of the first-page request. Unless mIsAutoRefresh is set it shows the network hint,
 * then switches the empty view to the network-error view, whose reload button pulls again, and
 * ends any refresh.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

class InitialLoadErrorConsumer implements Consumer<Throwable> {
  final MessageActivity activity;

  InitialLoadErrorConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Throwable throwable) throws Exception {
    if (!activity.mIsAutoRefresh) activity.showNetworkHint();
    activity.mAdapter.setEmptyView(activity.mNetworkErrView);
    if (activity.mRefreshLayout != null && activity.mRefreshLayout.isRefreshing()) {
      activity.mRefreshLayout.finishRefresh();
    }
  }
}
