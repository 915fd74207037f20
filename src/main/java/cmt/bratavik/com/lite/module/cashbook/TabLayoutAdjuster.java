/*
 * Runnable that restyles the tabs of a TabLayout on CashbookChangeCarNumActivity by reading
 * private fields through reflection: the slidingTabIndicator strip and each tab view's textView.
 * For every tab it removes the padding, limits the text to two lines with an end ellipsis and a
 * quarter of the screen width, and sets a 16dp margin on both sides. If the strip field is
 * missing, no tab changes. If textView is missing on a later tab, the tabs before it keep their
 * changes. Either reflection failure only prints its stack trace.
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
 * TabLayout布局调整
 */
class TabLayoutAdjuster implements Runnable {
    final CashbookChangeCarNumActivity activity;
    final TabLayout tabLayout;

    TabLayoutAdjuster(CashbookChangeCarNumActivity cashbookChangeCarNumActivity, TabLayout tabLayout) {
        this.activity = cashbookChangeCarNumActivity;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        try {
            // getDeclaredField searches only the exact runtime class, not its superclasses, so a
            // renamed field or a subclass ends in NoSuchFieldException.
            Field declaredField = this.tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            declaredField.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) declaredField.get(this.tabLayout);
            int dpToPx = CommonUtils.dpToPx(this.activity.getContext(), 16.0f);
            int i = 0;
            while (i < linearLayout.getChildCount()) {
                View childAt = linearLayout.getChildAt(i);
                Field declaredField2 = childAt.getClass().getDeclaredField("textView");
                declaredField2.setAccessible(true);
                TextView textView = (TextView) declaredField2.get(childAt);
                childAt.setPadding(0, 0, 0, 0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(2);
                // On a 1080px-wide screen, for example, each tab's text is capped at 270px.
                textView.setMaxWidth(CommonUtils.getScreenWidth(((BaseActivity) this.activity).mContext) / 4);
                if (textView.getWidth() == 0) {
                    textView.measure(0, 0);
                    textView.getMeasuredWidth();
                }
                // The cast assumes each tab view sits in the LinearLayout strip and so carries
                // LinearLayout params.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.leftMargin = dpToPx;
                layoutParams.rightMargin = dpToPx;
                // Setting the params again is what applies the new margins, because
                // setLayoutParams requests a new layout.
                childAt.setLayoutParams(layoutParams);
                childAt.invalidate();
                i++;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }
}
