/*
 * Debounced click listener that holds a CarInfoFragment and its binding; each click that gets past
 * the debounce calls fragment.onCarNoColorClick(), ignoring the clicked view.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarNoColorClickListener extends DebouncingOnClickListener {
  final CarInfoFragment_ViewBinding binding;

  final CarInfoFragment fragment;

  CarNoColorClickListener(CarInfoFragment_ViewBinding binding, CarInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCarNoColorClick();
  }
}
