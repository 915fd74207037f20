/* Stand-in for aitsuki SwipeRecyclerView (com.aitsuki.swipe, not served by the registry): a list row
 * whose content child (the last child) slides aside to show the menu children under it. It keeps the
 * swipe-enabled flag; close() slides the content back. No drag gesture: the row opens only when the
 * content is moved by code. */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeItemLayout extends FrameLayout {

    /** Whether the row may be swiped open; turning it off also closes the row. */
    private boolean mSwipeEnable = true;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            close();
        }
    }

    /** Slides the content child back over the menus. */
    public void close() {
        View content = getContentView();
        if (content != null && content.getTranslationX() != 0f) {
            content.animate().translationX(0f).setDuration(200).start();
        }
    }

    private View getContentView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
