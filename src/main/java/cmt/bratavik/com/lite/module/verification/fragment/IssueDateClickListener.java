/*
 * Debounced click handler that sends a tap on the issue-date view to
 * CarInfoFragment.onIssueDateClick. The ButterKnife base class ignores repeat clicks that arrive
 * in quick succession.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IssueDateClickListener extends DebouncingOnClickListener {
    final CarInfoFragment_ViewBinding binding;
    final CarInfoFragment fragment;

    IssueDateClickListener(CarInfoFragment_ViewBinding viewBinding, CarInfoFragment carInfoFragment) {
        this.binding = viewBinding;
        this.fragment = carInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onIssueDateClick();
    }
}
