/*
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the info_cert_photo view; a
 * click passing the debounce calls fragment.onCertPhotoClick(), and the view argument is unused.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertPhotoClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  CertPhotoClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCertPhotoClick();
  }
}
