/*
 * Handles the refresh layout's load-more request for the message list by asking the server for
 * more messages, using the sent time of the last loaded item as the cursor.
 */
package cmt.bratavik.com.lite.module.main;

import cmt.bratavik.com.lite.util.Logger;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
  final MessageActivity activity;

  LoadMoreListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    activity.mIsAutoRefresh = false;
    // With no messages there is no cursor to send, so the load-more footer is closed at once.
    if (activity.mAdapter.getData() == null || activity.mAdapter.getData().isEmpty()) {
      activity.mRefreshLayout.finishLoadMore();
      return;
    }
    String timeStr = activity.mAdapter.getData().get(activity.mAdapter.getData().size() - 1).getSentTime();
    Logger.debug("_MessageActivity", "onLoadMoreRequested timeStr = " + timeStr);
    activity.loadMoreMsgListFromServer(timeStr);
  }
}
