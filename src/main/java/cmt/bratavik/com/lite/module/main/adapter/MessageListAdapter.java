/*
 * Binds messages into swipeable rows showing the title, the formatted send time and the content,
 * and wires row taps and the swipe menu to one shared listener. The content is the subtitle, plus
 * a second line when the JSON message body parses and has text. Type 6 messages cannot be swiped
 * and have their unread dot hidden. Other messages can be swiped, and their right menu calls the
 * listener.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import android.text.TextUtils;
import android.view.View;

import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.entity.MessageContentEntity;
import cmt.bratavik.com.lite.module.main.swipe.SwipeItemBinder;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;
import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<G7Message, BaseViewHolder> {

    /**
     * When false, the dot's visibility is never touched, and the row keeps whatever state its
     * layout or a previous bind left.
     */
    private boolean showNewBadge = true;
    /**
     * Read by both click listener classes when a click happens. If it is null, clicks do nothing
     * beyond analytics.
     */
    SwipeItemBinder<G7Message> itemListener;

    public MessageListAdapter(List<G7Message> messageList, SwipeItemBinder listener) {
        super(R.layout.layout_message_list_swipe_item, messageList);
        itemListener = listener;
    }

    public MessageListAdapter setShowNewBadge(boolean showNewBadge) {
        this.showNewBadge = showNewBadge;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, G7Message item) {
        baseViewHolder.setText(R.id.title, item.getTitle());
        baseViewHolder.setText(R.id.msgTime, DateUtils.format(DateUtils.PATTERN_SOURCE, DateUtils.PATTERN_TARGET,
                item.getSentTime()));

        String contentText = item.getSubTitle();
        //解析消息内容
        String extraMsgContent = item.getMsgContent();
        if (!TextUtils.isEmpty(extraMsgContent)) {
            try {
                // A body that fails to parse is skipped, leaving only the subtitle. For example,
                // subtitle "A" with a content of "B" yields "A\nB".
                MessageContentEntity contentEntity = JsonUtil.fromJson(extraMsgContent, MessageContentEntity.class);
                if (!TextUtils.isEmpty(contentEntity.content)) {
                    contentText += "\n" + contentEntity.content;
                }
            } catch (IOException e) {
                // ignore
            }
        }
        baseViewHolder.setText(R.id.content, contentText);
        SwipeItemLayout swipeLayout = baseViewHolder.getView(R.id.swipe_layout);

        //整个item的点击事件
        baseViewHolder.itemView.setOnClickListener(new MessageItemClickListener(this, swipeLayout, item));
        // Type 6 rows lock swiping, so their right menu cannot be reached and gets no listener.
        if (item.getMsgType() == 6) {
            if (showNewBadge) {
                baseViewHolder.setVisible(R.id.isNew, false);
            }
            swipeLayout.setSwipeEnable(false);
        } else {
            if (showNewBadge) {
                //消息未读时，需要显示消息角标
                baseViewHolder.setVisible(R.id.isNew, item.getStatus() == 0 && PreferencesUtil.isRedDotHintShown
                        (mContext));
            }
            // Swiping is enabled explicitly because a recycled row may last have held a type 6
            // message. The dot needs both status 0 and the red-dot preference.
            swipeLayout.setSwipeEnable(true);
            //右侧侧滑菜单点击事件
            View view = baseViewHolder.getView(R.id.right_menu);
            // The null check lets a row layout without a right menu still bind.
            if (view != null) {
                view.setOnClickListener(new MessageRightMenuClickListener(this, swipeLayout, item));
            }
        }
    }
}
