/*
 * Debounced click handler that forwards a tap to the login conflict activity's onViewClicked; the
 * butterknife base class ignores a repeat tap that arrives before the first is handled.
 */
package cmt.bratavik.com.lite.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConflictClickListener extends DebouncingOnClickListener {
  final LoginConflictActivity_ViewBinding viewBinding;
  final LoginConflictActivity activity;

  ConflictClickListener(LoginConflictActivity_ViewBinding binding, LoginConflictActivity activity) {
    this.viewBinding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
