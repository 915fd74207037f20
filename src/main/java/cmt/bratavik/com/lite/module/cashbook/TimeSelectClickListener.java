/*
 * Debounced click handler built with the time-select screen's view binding that forwards each
 * accepted click to CashBookTimeSelectActivity.onTimeSelectClicked, so rapid taps trigger one
 * selection.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeSelectClickListener extends DebouncingOnClickListener {
    private final CashBookTimeSelectActivity_ViewBinding binding;
    private final CashBookTimeSelectActivity activity;

    TimeSelectClickListener(CashBookTimeSelectActivity_ViewBinding binding, CashBookTimeSelectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onTimeSelectClicked();
    }
}
