/*
 * Debounced click handler that sends a tap to LoginActivity.naviToPrivacy; the butterknife base
 * class suppresses a second tap posted before the first has been handled.
 */
package cmt.bratavik.com.lite.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding viewBinding;
  final LoginActivity activity;

  PrivacyClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.viewBinding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.naviToPrivacy();
  }
}
