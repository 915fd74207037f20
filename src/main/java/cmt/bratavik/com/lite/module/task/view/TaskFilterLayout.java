/*
 * A date-range filter panel that turns user choices into a pair of formatted date strings. The
 * range comes either from four presets (this month, two months, three months, half a year), each
 * ending today, or from custom start and end times chosen in one shared date picker. The generated
 * binding routes clicks and touches into the package-private handlers here. TimeSelectedListener
 * writes picked times back into startMillis and endMillis, and confirm reads them from there. Each
 * result is sent to the listener registered with setOnTimeZoneSelectedListener.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.view.DatePickerDialog;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Calendar;

/**
 * 任务时间范围筛选
 */
public class TaskFilterLayout extends LinearLayout {
  TextView mStartTimeBtn;
  TextView mEndTimeBtn;
  TextView mConfirmBtn;
  private OnTimeRangeSelectedListener timeRangeListener;
  /**
   * Custom start and end of the range, in epoch milliseconds. Written by initPickers and by
   * TimeSelectedListener, and read only when confirm is pressed.
   */
  long startMillis;
  long endMillis;
  /**
   * The same two-element array is refilled and passed on every selection: index 0 is the start and
   * index 1 is the end. A listener that keeps it will see later selections overwrite it.
   */
  private String[] selectedRange = new String[2];

  private DatePickerDialog timePicker;

  public TaskFilterLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    View contentView = LayoutInflater.from(context).inflate(R.layout.task_filter_layout, null);
    contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // The binding must run before initPickers, because initPickers writes into mStartTimeBtn and
    // mEndTimeBtn, which stay null until bind fills them.
    ButterKnife.bind(this, contentView);

    addView(contentView);
    initPickers(context);
  }

  /**
   * Triggered by a touch anywhere on the root view outside the container. It hides the panel,
   * reports the visibility change to VdsAgent, and consumes the touch.
   */
  boolean onRootViewTouched() {
    setVisibility(GONE);
    VdsAgent.onSetViewVisibility(this, GONE);
    return true;
  }

  /**
   * 返回 true 表示消费该触摸事件
   */
  boolean onContainerTouched() {
    return true;
  }

  /**
   * Handles the confirm button and the four presets, then notifies the listener with
   * selectedRange. Each preset sets the start to day 1 of a month some number of months back and
   * the end to today's date.
   */
  void onTimeClicked(View view) {
    Calendar calendar;
    switch (view.getId()) {
      case R.id.confirm:
        // Equal start and end are allowed. Only a start strictly after the end shows a toast and
        // returns before the listener is called.
        if (startMillis > endMillis) {
          ToastUtils.showToastRes(R.string.invalid_search_time_zone);
          return;
        }
        selectedRange[0] = DateUtils.formatter.format(startMillis);
        selectedRange[1] = DateUtils.formatter.format(endMillis);
        break;
      // This month: no months are subtracted, so the range runs from the 1st of the current month
      // to today.
      case R.id.this_month:
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.formatter.format(calendar.getTime());
        selectedRange[1] = DateUtils.currentDate();
        break;
      case R.id.this_two_month:
        calendar = Calendar.getInstance();
        // The month is shifted back before the day is forced to 1, so a short target month
        // clamping the day (for example from the 31st) has no effect. If today is in month M, the
        // start is day 1 of month M-1.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.formatter.format(calendar.getTime());
        selectedRange[1] = DateUtils.currentDate();
        break;
      case R.id.this_three_month:
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.formatter.format(calendar.getTime());
        selectedRange[1] = DateUtils.currentDate();
        break;
      case R.id.half_year:
        calendar = Calendar.getInstance();
        // Going back 5 months gives six calendar months including the current one. If today is in
        // month M, the start is day 1 of month M-5.
        calendar.add(Calendar.MONTH, -5);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.formatter.format(calendar.getTime());
        selectedRange[1] = DateUtils.currentDate();
        break;
    }
    // Without a registered listener, the range is still computed into selectedRange but goes
    // nowhere.
    if (timeRangeListener != null) {
      timeRangeListener.onTimeRangeSelected(selectedRange);
    }
  }

  public void setOnTimeZoneSelectedListener(OnTimeRangeSelectedListener listener) {
    timeRangeListener = listener;
  }

  /**
   * Only the start and end time buttons route here, and both are bound as TextView, so the cast
   * holds.
   */
  void onTimeSelectBtnClicked(View view) {
    openTimePicker((TextView) view);
  }

  private void initPickers(Context context) {
    // The picker's bounds are this fixed lower constant and the current time when the layout is
    // built. The defaults for startMillis and endMillis below use the same two values, so the
    // initial custom range spans the picker's whole allowed span.
    timePicker = new DatePickerDialog(context, 1529424000000L, System.currentTimeMillis());
    timePicker.setCancelable(false);
    timePicker.setCanceledOnTouchOutside(false);
    timePicker.setDateFormat(DateUtils.pattern);
    startMillis = 1529424000000L;
    endMillis = System.currentTimeMillis();
    // Both buttons are formatted with DateUtils.pattern, the same pattern openTimePicker later
    // uses to parse them back.
    mStartTimeBtn.setText(DateUtils.formatMillis(DateUtils.pattern, startMillis));
    mEndTimeBtn.setText(DateUtils.formatMillis(DateUtils.pattern, endMillis));
  }

  /**
   * The single picker is shared by both time buttons. Each call replaces its time-selected
   * listener with one bound to the tapped view, so the picked time goes to whichever button opened
   * the picker last. The button's current text is parsed back to milliseconds to preset the
   * picker.
   */
  public void openTimePicker(final TextView timeView) {
    timePicker.setOnTimeSelectedListener(new TimeSelectedListener(this,timeView));
    timePicker.setSelectedTime(DateUtils.parseMillis(DateUtils.pattern, timeView.getText().toString()));
  }

  public interface OnTimeRangeSelectedListener {
    void onTimeRangeSelected(String[] range);
  }
}
