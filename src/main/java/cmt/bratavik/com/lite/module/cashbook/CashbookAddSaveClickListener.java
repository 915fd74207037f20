/*
 * Forwards clicks on the add-entry screen to saveCashbook. ButterKnife's DebouncingOnClickListener
 * drops rapid repeat taps, so a fast double tap starts one save.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookAddSaveClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    CashbookAddSaveClickListener(CashbookAddActivity_ViewBinding viewBinding, CashbookAddActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.saveCashbook();
    }
}
