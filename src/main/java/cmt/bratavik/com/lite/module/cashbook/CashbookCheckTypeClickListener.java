/*
 * Forwards clicks on the check screen to selectType. ButterKnife's DebouncingOnClickListener drops
 * rapid repeat taps first.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookCheckTypeClickListener extends DebouncingOnClickListener {
    final CashbookCheckActivity_ViewBinding binding;
    final CashbookCheckActivity activity;

    CashbookCheckTypeClickListener(CashbookCheckActivity_ViewBinding viewBinding, CashbookCheckActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.selectType();
    }
}
