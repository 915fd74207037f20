/*
 * Handles the server reply to a message deletion on the message list screen. On success it shows a
 * toast, removes the deleted items from the adapter data and refreshes the list. It also triggers
 * load-more when the list end is in view, and sets the empty text once nothing remains. Any other
 * reply is silently ignored.
 */
package cmt.bratavik.com.lite.module.main;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

class MessageDeleteConsumer implements Consumer<BaseResponseEntity> {

    final MessageActivity messageActivity;
    /**
     * Raw list of the messages that were sent for deletion. removeAll matches them against adapter
     * items using equals.
     */
    final List deletedMessages;

    MessageDeleteConsumer(MessageActivity messageActivity, List deletedMessages) {
        this.messageActivity = messageActivity;
        this.deletedMessages = deletedMessages;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(BaseResponseEntity baseResponseEntity) throws Exception {
        if (baseResponseEntity != null && baseResponseEntity.getCode() == 0 && baseResponseEntity.getSubCode() == 0
                && baseResponseEntity.getData() != null) {
            ToastUtils.showToast(messageActivity.getString(R.string.delete_success));

            messageActivity.mAdapter.getData().removeAll(deletedMessages);
            messageActivity.mAdapter.notifyDataSetChanged();
            LinearLayoutManager layoutManager = (LinearLayoutManager) messageActivity.mMessageListRv.getLayoutManager();
            // For example, with 10 items in the adapter and position 9 as the last visible one, 9
            // equals 10 - 1, so more messages are requested to refill the list.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            //最后一条消息被删除的情况下，需要请求新的消息列表填充
            if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                Logger.debug("_MessageActivity", "加载更多" + layoutManager.findFirstVisibleItemPosition());
                if (messageActivity.mRefreshLayout != null) {
                    messageActivity.mRefreshLayout.autoLoadMore();
                }
            }
            // Only the empty view's message text is set here. Nothing in this method shows or
            // hides that view.
            if (messageActivity.mAdapter.getData().size() == 0) {
                TextView msgTv = messageActivity.mEmptyView.findViewById(R.id.msg);
                msgTv.setText(R.string.no_messages);
            }
        }
    }
}
