/*
 * Shows the add button while the finger drags down and hides it while the finger drags up,
 * comparing each move with the previous touch position.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.MotionEvent;
import android.view.View;

class ScrollDirectionTouchListener implements View.OnTouchListener {

	float lastY;

	final CashbookActivity activity;

	ScrollDirectionTouchListener(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A rise in y means the finger moved down the screen; an equal y leaves the button
				// as it is.
				if (event.getY() - lastY > 0) {
					activity.setAddBtnVisible(true);
				} else if (event.getY() - lastY < 0) {
					activity.setAddBtnVisible(false);
				}
				// Updating lastY on each move makes the direction follow the latest step, not the
				// whole gesture.
				lastY = event.getY();
				break;
			default:
		}
		// Returning false lets the view keep handling the touch, so scrolling still works.
		return false;
	}
}
