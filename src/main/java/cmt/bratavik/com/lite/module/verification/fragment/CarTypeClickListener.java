/*
 * Forwards a tap on the car-type view to CarInfoFragment.onCarTypeClick, using ButterKnife's
 * DebouncingOnClickListener base so that rapid repeat clicks are filtered out before doClick runs.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarTypeClickListener extends DebouncingOnClickListener {
    final CarInfoFragment_ViewBinding binding;
    final CarInfoFragment fragment;

    CarTypeClickListener(CarInfoFragment_ViewBinding viewBinding, CarInfoFragment carInfoFragment) {
        this.binding = viewBinding;
        this.fragment = carInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onCarTypeClick();
    }
}
