package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the driving-valid-to text
 * view; a click passing the debounce calls fragment.onDrivingValidToClick(), whatever view is
 * passed in.
 */
class DrivingValidToClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  DrivingValidToClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDrivingValidToClick();
  }
}
