/*
 * Renders the reply to the first-page request after CacheMessagesFunction has cached it. On
 * subCode 0 it records a network success for the uid, posts CodeEvent(1) and fills the adapter, or
 * shows the empty view; load-more is turned on or off by page size. On failure it only shows the
 * hint. Both branches then end any refresh and re-check the notification setting.
 */
package cmt.bratavik.com.lite.module.main;

import android.widget.TextView;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.component.CodeEvent;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.entity.MessageListResponseEntity;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;

class InitialLoadConsumer implements Consumer<BaseResponseEntity<MessageListResponseEntity>> {
  final MessageActivity activity;

  InitialLoadConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(BaseResponseEntity<MessageListResponseEntity> response) throws Exception {
    // Only subCode is tested here, unlike LoadMoreConsumer, which also requires code to be 0.
    if (response != null && response.getSubCode() == 0) { // 请求成功
      // Once this flag is set for the uid, pullMsgListFromServer shows the empty view instead of
      // the loading view.
      PreferencesUtil.setMsgNetworkSuccess(activity.mContext, activity.mUid);
      if (response.getData() != null) {
        response.getData().isRedDot();
      }
      EventBus.getDefault().post(new CodeEvent(1));
      if (response.getData() != null && response.getData().getMsgList() != null
          && !response.getData().getMsgList().isEmpty()) {  // rv有数据
        activity.mAdapter.setNewData(response.getData().getMsgList());
        // 10 matches MSG_PULL_SIZE. A full page of 10 items re-enables load-more, while 7 items
        // means this was the last page, so loading is marked finished with no more data.
        if (response.getData().getMsgList().size() >= 10) {  // 数据大于一页，恢复上拉加载
          activity.mRefreshLayout.setNoMoreData(false).setEnableLoadMore(true);
        } else {
          activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      } else {
        TextView msgTv = activity.mEmptyView.findViewById(R.id.msg);
        msgTv.setText(R.string.no_messages);
        activity.mAdapter.setEmptyView(activity.mEmptyView);
        // Clearing the rows lets the empty view, now showing the no-messages text, take their
        // place.
        activity.mAdapter.setNewData(null);
        activity.mRefreshLayout.setEnableLoadMore(false); // 接口成功，但没有数据，禁止上拉加载
      }
    } else {
      // The hint is shown only while mIsAutoRefresh is false.
      if (!activity.mIsAutoRefresh) activity.showNetworkHint();
    }
    // This runs on success and failure alike, so the refresh spinner never stays open.
    if (activity.mRefreshLayout != null && activity.mRefreshLayout.isRefreshing()) activity.mRefreshLayout.finishRefresh();
    activity.checkNotificationSetting();  // 检查消息是否关闭的状态并进行提示
  }
}
