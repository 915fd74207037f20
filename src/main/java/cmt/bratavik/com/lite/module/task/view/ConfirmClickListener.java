/*
 * Forwards taps on the confirm button to the layout's onTimeClicked method, which validates the
 * custom start and end times. ButterKnife's debouncing base class drops rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final TaskFilterLayout_ViewBinding binding;
  final TaskFilterLayout layout;

  ConfirmClickListener(TaskFilterLayout_ViewBinding binding, TaskFilterLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onTimeClicked(view);
  }
}
