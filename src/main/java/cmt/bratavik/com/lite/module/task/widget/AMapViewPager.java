/*
 * A ViewPager that stops paging when a drag starts over a map SDK view or a ViewFlipper, leaving
 * the horizontal gesture to that child.
 */
package cmt.bratavik.com.lite.module.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AMapViewPager extends ViewPager {
    private boolean amapScrollLocked = false;

    public AMapViewPager(Context context) {
        super(context);
    }

    public AMapViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Map views and view flippers consume horizontal drags themselves, so the pager must not steal them.
    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        // Matching is by exact class name, so a ViewFlipper subclass falls through to the default
        // ViewPager check.
        if (view.getClass().getName().startsWith("com.amap.api.maps.") || view.getClass().getName().equals("android.widget.ViewFlipper")) {
            return true;
        }
        return super.canScroll(view, checkView, dx, x, y);
    }
}
