/*
 * Keeps this RelativeLayout's height at its width minus 10dp through a SquareLayoutListener on the
 * view tree observer. The listener is created only in the two-argument constructor. The
 * one-argument constructor leaves mLayoutListener null, so such an instance is not resized and
 * both attach hooks skip it.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 高度保持为宽度减去10dp的布局.
 */

public class SquareRelativeLayout extends RelativeLayout {
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public SquareRelativeLayout(Context context) {
      super(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Added once per instance, removed on detach and added again on attach.
      final ViewTreeObserver observer = getViewTreeObserver();
      mLayoutListener = new SquareLayoutListener(this, context);
      observer.addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (mLayoutListener != null) {
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing before adding keeps a listener that is already registered from being added a
        // second time on the same observer.
        observer.removeGlobalOnLayoutListener(mLayoutListener);
        observer.addOnGlobalLayoutListener(mLayoutListener);
      }
    }

    @Override
    protected void onDetachedFromWindow() {
      if (mLayoutListener != null) {
        // The listener is removed before the super call, while this view can still reach its
        // observer.
        getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
      }
      super.onDetachedFromWindow();
    }

}
