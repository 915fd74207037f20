package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the back ID-card image; a
 * click passing the debounce calls fragment.onIdCardBackClick(), whatever view is passed.
 */
class IdCardBackClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  IdCardBackClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onIdCardBackClick();
  }
}
