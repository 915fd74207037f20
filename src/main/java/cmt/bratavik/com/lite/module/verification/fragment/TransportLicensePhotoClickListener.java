/*
 * A debounced click listener that calls onTransportLicensePhotoClick on the car info fragment.
 * CarInfoFragment_ViewBinding attaches it to the transport license photo and removes it in unbind.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransportLicensePhotoClickListener extends DebouncingOnClickListener {
  final CarInfoFragment_ViewBinding binding;

  final CarInfoFragment fragment;

  TransportLicensePhotoClickListener(CarInfoFragment_ViewBinding binding, CarInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onTransportLicensePhotoClick();
  }
}
