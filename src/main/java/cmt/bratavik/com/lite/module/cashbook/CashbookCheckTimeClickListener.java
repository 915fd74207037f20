/*
 * Forwards clicks on the check screen to selectTime. ButterKnife's DebouncingOnClickListener drops
 * rapid repeat taps first.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookCheckTimeClickListener extends DebouncingOnClickListener {
    final CashbookCheckActivity_ViewBinding binding;
    final CashbookCheckActivity activity;

    CashbookCheckTimeClickListener(CashbookCheckActivity_ViewBinding viewBinding, CashbookCheckActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.selectTime();
    }
}
