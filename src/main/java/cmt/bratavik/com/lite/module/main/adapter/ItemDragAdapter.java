/*
 * Binds module entries into a draggable list of home shortcuts, choosing each icon from the
 * entry's scheme string. Every row also gets a badge. The task entry shows a numeric unread count
 * when the count is positive, and every other case shows a small dot only when the entry is
 * flagged new.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ItemDragAdapter extends BaseItemDraggableAdapter<OrgConfigInfoEntity, BaseViewHolder> {

    /**
     * Shown as a number only when above zero, and only on the task entry.
     */
    private int unreadCount;

    protected ItemDragAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrgConfigInfoEntity entity) {
        String scheme = entity.getScheme();
        // A scheme not matched below keeps 0, which is what setImageResource receives unless the
        // scheme is exactly "http".
        int drawableResId = 0;
        if ("task://".equals(scheme)) {
            drawableResId = R.mipmap.icon_main_task;
        } else if ("event_report://".equals(scheme)) {
            drawableResId = R.mipmap.icon_main_report;
        } else if ("punch_card://".equals(scheme)) {
            drawableResId = R.mipmap.icon_main_clock;
        } else if ("3".equals(scheme)) { //语音
            drawableResId = R.mipmap.icon_main_voice;
        } else if ("4".equals(scheme)) { // 收款
            drawableResId = R.mipmap.icon_main_payment;
        } else if ("bill://".equals(scheme)) { // 签收单
            drawableResId = R.mipmap.icon_main_book;
        }

        // Only an exact scheme of "http" loads the remote module icon with Glide. Any other value
        // uses the local drawable chosen above.
        if ("http".equals(scheme)) {
            com.bumptech.glide.Glide.with(mContext)
                    .load(entity.getModuleIcon())
                    .into((ImageView) baseViewHolder.getView(R.id.icon));
        } else {
            baseViewHolder.setImageResource(R.id.icon, drawableResId);
        }
        baseViewHolder.setText(R.id.text, entity.getModuleName());
        // 任务需要显示未读数
        if ("task://".equals(scheme) && unreadCount > 0) {
            TextView textView = baseViewHolder.getView(R.id.isNew);
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            textView.setText(unreadCount + "");
            //重新设置未读数UI
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // The count badge grows to 20 by 20 dp, with 3 px padding and 12 sp text. For example,
            // unreadCount 5 displays "5".
            layoutParams.height = CommonUtils.dpToPx(mContext, 20);
            layoutParams.width = CommonUtils.dpToPx(mContext, 20);
            textView.setPadding(3, 3, 3, 3);
            textView.setTextSize(12);
        } else {
            // Rows are recycled, so this branch clears any count text and shrinks the badge back
            // to a 10 dp dot before deciding whether to show it.
            TextView textView = baseViewHolder.getView(R.id.isNew);
            textView.setText("");
            //新角标尺寸
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = CommonUtils.dpToPx(mContext, 10);
            layoutParams.width = CommonUtils.dpToPx(mContext, 10);
            // Any positive isNew shows the dot. Zero or less hides it with GONE, so it takes no
            // space.
            int visibility = entity.getIsNew() > 0 ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(textView, visibility);
        }
    }
}
