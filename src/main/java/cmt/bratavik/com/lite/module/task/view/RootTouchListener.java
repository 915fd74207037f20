/*
 * Touch listener for the filter's outer root view. Every touch is passed to onRootViewTouched,
 * which hides the whole filter and returns true, so the event is consumed.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.view.MotionEvent;
import android.view.View;

class RootTouchListener implements View.OnTouchListener {
  final TaskFilterLayout_ViewBinding binding;
  final TaskFilterLayout layout;

  RootTouchListener(TaskFilterLayout_ViewBinding binding, TaskFilterLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return layout.onRootViewTouched();
  }
}
