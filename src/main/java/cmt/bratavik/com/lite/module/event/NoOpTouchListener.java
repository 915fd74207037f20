/*
 * Touch listener that returns true for every event, so the view consumes all touches and none
 * reach the view's own touch handling.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.MotionEvent;
import android.view.View;

/**
 * No operation for photo view
 */
class NoOpTouchListener implements View.OnTouchListener {
    private final EventEditActivity activity;

    NoOpTouchListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
