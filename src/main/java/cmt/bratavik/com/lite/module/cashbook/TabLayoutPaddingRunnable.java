/*
 * Adjusts a material TabLayout on CashbookAddCarNumActivity. Each tab loses its inner padding and
 * gets a 16 dp margin on both sides. Its label is capped at two lines, ending in an ellipsis, and
 * at a quarter of the screen width. The tabs must already exist when run() is called, since an
 * empty tab strip leaves nothing to change.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Restyles every tab by reading the fields "slidingTabIndicator" and "textView" through reflection. If
 * either field is missing or cannot be read, the stack trace is printed and the remaining tabs are
 * left unchanged.
 */
class TabLayoutPaddingRunnable implements Runnable{
    private final CashbookAddCarNumActivity activity;
    private final TabLayout layout;

    TabLayoutPaddingRunnable(CashbookAddCarNumActivity activity, TabLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            //拿到TabLayout的slidingTabIndicator属性
            Field mTabStripField = layout.getClass().getDeclaredField("slidingTabIndicator");

            mTabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(layout);
            // 16 dp is converted to pixels once for the current display, for example 48 px at a
            // density of 3.
            int padding = CommonUtils.dpToPx(activity.getContext(), 16f);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                //拿到每一个tab的textView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("textView");

                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // Zeroing the tab's own padding leaves the margins set below as the only
                // horizontal spacing.
                tabView.setPadding(0, 0, 0, 0);

                //最多显示两行
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setMaxLines(2);

                // On a 1080 px wide screen a label may be at most 270 px wide.
                mTextView.setMaxWidth(CommonUtils.getScreenWidth(((BaseActivity) activity).mContext) / 4);

                //为每一个tab设置左右margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.leftMargin = padding;
                params.rightMargin = padding;
                // The params are set back on the view so the changed margins are applied in a new
                // layout pass.
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
