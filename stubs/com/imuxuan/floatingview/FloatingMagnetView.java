/* Stand-in for FloatingView (com.imuxuan.floatingview, not served by the registry): the floating view
 * itself, a FrameLayout whose click goes to its MagnetViewListener. No dragging or edge snapping. */
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener mMagnetViewListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (mMagnetViewListener != null) {
                mMagnetViewListener.onClick(this);
            }
        });
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }
}
