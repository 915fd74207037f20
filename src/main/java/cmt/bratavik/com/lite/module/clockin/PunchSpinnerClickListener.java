/*
 * Sends spinner-arrow clicks, debounced by the base class, to ClockInActivity.onViewClicked, where
 * the punchSpinner id opens or closes the car-number dropdown.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PunchSpinnerClickListener extends DebouncingOnClickListener {

    final ClockInActivity_ViewBinding binding;

    final ClockInActivity activity;

    PunchSpinnerClickListener(ClockInActivity_ViewBinding binding, ClockInActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
