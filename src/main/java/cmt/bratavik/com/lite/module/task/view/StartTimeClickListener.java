/*
 * Forwards taps on the start-time button to onTimeSelectBtnClicked, which points the shared date
 * picker at this button's text. ButterKnife's debouncing base class drops rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartTimeClickListener extends DebouncingOnClickListener {
  final TaskFilterLayout_ViewBinding binding;
  final TaskFilterLayout layout;

  StartTimeClickListener(TaskFilterLayout_ViewBinding binding, TaskFilterLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onTimeSelectBtnClicked(view);
  }
}
