/*
 * Forwards taps on the stevedorage button to the fragment's shared onViewClicked handler.
 * ButterKnife's debouncing base class drops repeated taps that arrive before the first is handled.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StevedorageClickListener extends DebouncingOnClickListener {
  final TaskDetailFragment_ViewBinding binding;
  final TaskDetailFragment fragment;

  StevedorageClickListener(TaskDetailFragment_ViewBinding binding, TaskDetailFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
