/*
 * Gives menu rows a press effect through EventMenuAdapter.setViewScale. A touch-down shrinks the
 * row to 95%. It returns to full size on release or cancel, or as soon as the finger moves outside
 * the row's drawing rectangle. The cancelled flag records that a move already restored the scale,
 * and the next up or cancel clears it.
 */
package cmt.bratavik.com.lite.module.event.adapter;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class PressScaleTouchListener implements View.OnTouchListener {

    boolean cancelled;
    Rect bounds;
    final EventMenuAdapter.MenuViewHolder holder;
    final EventMenuAdapter adapter;

    PressScaleTouchListener(EventMenuAdapter.MenuViewHolder holder, EventMenuAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
        bounds = new Rect();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumeTouch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                EventMenuAdapter.setViewScale(v, 0.95f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The bounds are measured on the first move and kept for later gestures.
                if (bounds.isEmpty()) {
                    v.getDrawingRect(bounds);
                }
                if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                    EventMenuAdapter.setViewScale(v, 1.0f);
                    cancelled = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!cancelled) {
                    EventMenuAdapter.setViewScale(v, 1.0f);
                } else {
                    cancelled = false;
                }
            }
        }

        // Always false, so the view's own touch handling and click still run.
        return consumeTouch;
    }
}
