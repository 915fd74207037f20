package cmt.bratavik.com.lite.module.main;

import c.a.d.f_2;

/**
 * The first page failed to load, so the error view with its reload button replaces the list
 * placeholder.
 */
class InitialLoadErrorConsumer implements f_2<Throwable> {
  final MessageActivity activity;

  InitialLoadErrorConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Throwable throwable) throws Exception {
    if (!activity.mIsAutoRefresh) activity.showNetworkHint();
    activity.mAdapter.setEmptyView(activity.mNetworkErrView);
    if (activity.mRefreshLayout != null && activity.mRefreshLayout.i()) {
      activity.mRefreshLayout.f();
    }
  }
}
