/*
 * Handles the reply to a next-page request. It appends the returned messages and ends the
 * load-more, marking no more data when the page comes back short.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.entity.MessageListResponseEntity;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class LoadMoreConsumer implements Consumer<BaseResponseEntity<MessageListResponseEntity>> {
  final MessageActivity activity;

  LoadMoreConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(BaseResponseEntity<MessageListResponseEntity> response) throws Exception {
    // A null reply only ends the spinner, leaving the list and the load-more state unchanged.
    if (response == null) {
      activity.mRefreshLayout.finishLoadMore();
      return;
    }
    // Both code and subCode must be 0. Any other reply only ends the load-more, leaving the list as is.
    if (!(response.getCode() == 0 && response.getSubCode() == 0)) {  // 失败
      activity.mRefreshLayout.finishLoadMore();
      return;
    }
    // Success is recorded here too, so the next first-page pull shows the empty view rather than
    // the loading view.
    PreferencesUtil.setMsgNetworkSuccess(activity.mContext, activity.mUid);
    if (response.getData() != null) {
      activity.mAdapter.addData(response.getData().getMsgList());
      // Example: 4 items (fewer than 10) shows the all-loaded toast and stops further load-more,
      // 10 items keeps load-more available, and a null list takes the else branch.
      if (response.getData().getMsgList() != null &&  // 数据不足一页
          response.getData().getMsgList().size() < 10) {
        ToastUtils.showToastRes(R.string.data_load_all_complete);
        activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        activity.mRefreshLayout.finishLoadMore();
      }
    } else {
      activity.mRefreshLayout.finishLoadMore();
    }
  }
}
