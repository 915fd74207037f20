/*
 * Forwards a click on the bank search screen's clear control to BankSearchActivity.onClearClick.
 * The ButterKnife debouncing base class collapses rapid repeat taps into one call.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
    final BankSearchActivity_ViewBinding binding;
    final BankSearchActivity activity;

    ClearClickListener(BankSearchActivity_ViewBinding binding, BankSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClearClick();
    }
}
