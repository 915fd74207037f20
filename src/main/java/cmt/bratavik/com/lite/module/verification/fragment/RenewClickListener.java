/*
 * Forwards renew-button taps to ContractRenewFragment.onButtonClicked. DebouncingOnClickListener
 * calls doClick and drops rapid repeated taps.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenewClickListener extends DebouncingOnClickListener {
    final ContractRenewFragment_ViewBinding binding;
    final ContractRenewFragment target;

    RenewClickListener(ContractRenewFragment_ViewBinding binding, ContractRenewFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onButtonClicked();
    }
}
