/*
 * A horizontal LinearLayout that creates three WheelViews at construction and returns each through
 * a getter, so callers set adapters and listeners on the wheels directly.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Three wheels side by side, of equal width. A user of fewer wheels removes the others.
 */
public class CustomPicker extends LinearLayout {
    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private final WheelView thirdWheel;

    public CustomPicker(Context context) {
        this(context, null);
    }

    public CustomPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstWheel = addWheel(context);
        secondWheel = addWheel(context);
        thirdWheel = addWheel(context);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        // Width 0 with weight 1 shares the row equally among the wheels present, even after one is
        // removed: the two that remain each take half.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public WheelView getFirstWheel() {
        return firstWheel;
    }

    public WheelView getSecondWheel() {
        return secondWheel;
    }

    public WheelView getThirdWheel() {
        return thirdWheel;
    }
}
