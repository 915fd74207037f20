/*
 * Touch listener for the filter panel's inner container. It returns whatever onContainerTouched
 * reports, which is always true, so the container consumes every touch.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {
  final TaskFilterLayout_ViewBinding binding;
  final TaskFilterLayout layout;

  ContainerTouchListener(TaskFilterLayout_ViewBinding binding, TaskFilterLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return layout.onContainerTouched();
  }
}
