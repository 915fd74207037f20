/*
 * Forwards clicks on bound views to ClockInActivity.onViewClicked through ButterKnife's debouncing
 * listener, so a rapid repeat click is dropped instead of handled twice.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClockInClickListener extends DebouncingOnClickListener {

    final ClockInActivity_ViewBinding viewBinding;
    final ClockInActivity activity;

    ClockInClickListener(ClockInActivity_ViewBinding binding, ClockInActivity activity) {
        this.viewBinding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
