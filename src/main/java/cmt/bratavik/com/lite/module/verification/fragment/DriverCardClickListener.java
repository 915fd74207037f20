/*
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the driver-card image; a
 * click passing the debounce calls fragment.onDriverCardClick(), whatever view is passed in.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverCardClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  DriverCardClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDriverCardClick();
  }
}
