/*
 * Forwards a debounced click to the edit activity's playRecord, keeping the view binding and
 * activity it was built with.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayRecordClickListener extends DebouncingOnClickListener {
  final EventEditActivity_ViewBinding binding;
  final EventEditActivity activity;

  PlayRecordClickListener(EventEditActivity_ViewBinding binding,
      EventEditActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is ignored, and the base class filters rapid repeat taps before this runs.
   */
  @Override
  public void doClick(View p0) {
    activity.playRecord();
  }
}
