/*
 * Turns the spinner arrow back on every close of the drop-down, including outside touches that
 * skip dismissDropDown.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ClockInActivity activity;

    PopupDismissListener(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.animateArrow(false);
    }
}
