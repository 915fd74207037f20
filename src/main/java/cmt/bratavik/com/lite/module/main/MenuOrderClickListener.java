/*
 * Hands a click on its bottom menu view to MainActivity.onViewClicked. The ButterKnife debouncing
 * base first drops a click that comes too soon after another.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuOrderClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding viewBinding;
  final MainActivity activity;

  MenuOrderClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.viewBinding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on, so one handler serves every menu listener.
    activity.onViewClicked(view);
  }
}
