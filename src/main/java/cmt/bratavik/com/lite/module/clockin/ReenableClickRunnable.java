/*
 * Makes the clicked view clickable again when the 2000 ms delay posted by onViewClicked runs.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;

class ReenableClickRunnable implements Runnable {

    final ClockInActivity activity;

    final View view;

    ReenableClickRunnable(ClockInActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
