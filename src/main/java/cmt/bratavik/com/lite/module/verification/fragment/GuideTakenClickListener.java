package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the guide_taken_immediately
 * view; a click passing the debounce calls fragment.onGuideTakenClick(), ignoring the clicked
 * view.
 */
class GuideTakenClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  GuideTakenClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onGuideTakenClick();
  }
}
