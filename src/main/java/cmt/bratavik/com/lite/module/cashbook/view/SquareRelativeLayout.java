package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 高度保持为宽度减去10dp的布局.
 */

public class SquareRelativeLayout extends RelativeLayout {
    /**
     * This constructor adds no layout listener, so the height rule applies only to instances
     * created with attributes.
     */
    public SquareRelativeLayout(Context context) {
      super(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Added once per instance and never removed.
      final ViewTreeObserver observer = getViewTreeObserver();
      observer.addOnGlobalLayoutListener(new SquareLayoutListener(this, context));
    }

}
