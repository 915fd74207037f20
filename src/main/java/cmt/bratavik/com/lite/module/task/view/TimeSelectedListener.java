/*
 * Receives the time picked in the shared date picker and writes it back to the button that opened
 * the picker. The button shows it as text formatted with DateUtils.pattern, and the layout stores
 * it as the matching range bound.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.widget.TextView;

import cmt.bratavik.com.lite.ui.view.DatePickerDialog;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class TimeSelectedListener implements DatePickerDialog.OnTimeSelectedListener {
  final TaskFilterLayout layout;
  final TextView timeView;

  TimeSelectedListener(TaskFilterLayout layout, TextView timeView) {
    this.layout = layout;
    this.timeView = timeView;
  }

  /**
   * The button text and the stored milliseconds are updated together, so the next picker opening
   * parses back the same time that confirm later compares.
   */
  @Override
  public void onTimeSelected(long millis) {
    timeView.setText(DateUtils.formatMillis(DateUtils.pattern, millis));
    // Only the start-time button is checked by id. Every other view is treated as the end button,
    // so any new caller is written to endMillis.
    if (timeView.getId() == R.id.start_time_btn) {
      layout.startMillis = millis;
    } else {
      layout.endMillis = millis;
    }
  }
}
