/*
 * Debounced click handler that passes a tap on the energy-type view on to
 * CarInfoFragment.onEnergyTypeClick. The ButterKnife base class suppresses rapid repeat clicks
 * before doClick is reached.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnergyTypeClickListener extends DebouncingOnClickListener {
    final CarInfoFragment_ViewBinding binding;
    final CarInfoFragment fragment;

    EnergyTypeClickListener(CarInfoFragment_ViewBinding viewBinding, CarInfoFragment carInfoFragment) {
        this.binding = viewBinding;
        this.fragment = carInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onEnergyTypeClick();
    }
}
