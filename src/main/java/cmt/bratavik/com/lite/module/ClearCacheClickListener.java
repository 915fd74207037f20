/*
 * Debounced click handler that forwards each tap to the settings activity's onClearCacheClicked.
 * The ButterKnife base class calls doClick only for taps it does not debounce.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearCacheClickListener extends DebouncingOnClickListener {
  final SettingsActivity_ViewBinding binding;
  final SettingsActivity activity;

  ClearCacheClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClearCacheClicked();
  }
}
