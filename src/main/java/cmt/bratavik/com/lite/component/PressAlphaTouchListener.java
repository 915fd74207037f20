/*
 * Touch listener that dims a view to 80% opacity while pressed and restores full opacity on
 * release or cancel. It tracks the pressed state by hand and calls performClick only when the
 * finger lifts inside the view's bounds. Returning true consumes every event, so the view's own
 * touch handling never sees the gesture.
 */
package cmt.bratavik.com.lite.component;

import android.view.MotionEvent;
import android.view.View;

public class PressAlphaTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //赋值自定义触发的动作
                v.animate().alpha(0.8f).setDuration(100);
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The bounds are strict: a touch at exactly x = 0 or x = width counts as outside
                // and clears the pressed state.
                boolean isInButton = x > 0 && x < v.getWidth() && y > 0 && y < v.getHeight();
                if (v.isPressed() != isInButton) {
                    v.setPressed(isInButton);
                }

                v.animate().alpha(0.8f).setDuration(100);
                break;
            // If a move outside already cleared the pressed state, lifting the finger only
            // restores the opacity and does not click.
            case MotionEvent.ACTION_UP:
                v.animate().alpha(1f).setDuration(100);
                //触发点击事件
                if (!v.isPressed()) {
                    break;
                }
                v.performClick();
                v.setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                v.animate().alpha(1f).setDuration(100);
                break;
            default:
                break;
        }
        return true;
    }

}
