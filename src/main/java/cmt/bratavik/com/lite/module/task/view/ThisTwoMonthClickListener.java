/*
 * Forwards taps on the two-month preset to the layout's onTimeClicked method, which builds the
 * range by view id. ButterKnife's debouncing base class drops rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThisTwoMonthClickListener extends DebouncingOnClickListener {
  final TaskFilterLayout_ViewBinding binding;
  final TaskFilterLayout layout;

  ThisTwoMonthClickListener(TaskFilterLayout_ViewBinding binding, TaskFilterLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onTimeClicked(view);
  }
}
