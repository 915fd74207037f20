/*
 * Forwards clicks on the add-entry screen to editRemark. ButterKnife's DebouncingOnClickListener
 * drops rapid repeat taps before doClick runs.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookAddRemarkClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    CashbookAddRemarkClickListener(CashbookAddActivity_ViewBinding viewBinding, CashbookAddActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.editRemark();
    }
}
