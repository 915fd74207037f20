/*
 * Debounced click listener that holds a CarInfoFragment and its binding; each click passing the
 * debounce calls fragment.onCarPhotoClick(), whichever view it came from.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarPhotoClickListener extends DebouncingOnClickListener {
  final CarInfoFragment_ViewBinding binding;

  final CarInfoFragment fragment;

  CarPhotoClickListener(CarInfoFragment_ViewBinding binding, CarInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCarPhotoClick();
  }
}
