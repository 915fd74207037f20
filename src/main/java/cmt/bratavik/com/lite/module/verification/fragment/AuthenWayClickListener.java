/*
 * Debounced click listener that DriverInfoFragment_ViewBinding sets on the authentication-way
 * view; a click that passes the debounce calls fragment.onAuthenWayClick(), and the clicked view
 * is ignored.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthenWayClickListener extends DebouncingOnClickListener {
  final DriverInfoFragment_ViewBinding binding;

  final DriverInfoFragment fragment;

  AuthenWayClickListener(DriverInfoFragment_ViewBinding binding, DriverInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAuthenWayClick();
  }
}
