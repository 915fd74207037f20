/*
 * Debounced click handler that routes a tap on the transport-certificate photo view to
 * CarInfoFragment.onTransportCertPhotoClick. The ButterKnife base class filters out rapid repeat
 * clicks first.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransportCertPhotoClickListener extends DebouncingOnClickListener {
    final CarInfoFragment_ViewBinding binding;
    final CarInfoFragment fragment;

    TransportCertPhotoClickListener(CarInfoFragment_ViewBinding viewBinding, CarInfoFragment carInfoFragment) {
        this.binding = viewBinding;
        this.fragment = carInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onTransportCertPhotoClick();
    }
}
