/*
 * Shows a full-width dialog at the bottom of the screen with three wheels, for date, hour and
 * minute, limited to the range between the start and end instants, and keeps the moment being
 * edited in the shared selected Calendar. show() runs resetRange, reloadData, bindListeners and
 * setDate in that order, and only then shows the dialog. Picking a date calls updateHours, which
 * rebuilds the hour wheel for the range edges and posts MinuteRefreshTask to rebuild the minutes
 * 100 ms later. Picking an hour calls updateMinutes at once, and picking a minute only updates the
 * title. Confirm passes selected's millis to the OnDateSetListener.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.ui.view.DatePickerView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择控件
 */
public class DateTimePicker {

    /**
     * Set true by show() and checked by setLoop and setDate, which do nothing while it is false.
     */
    private boolean enabled = true;

    private boolean formatted = false;

    /**
     * Package-private so ConfirmClickListener can dismiss it; createDialog builds it once.
     */
    Dialog dialog;

    private TextView cancelView;

    private TextView confirmView;

    private DatePickerView yearMonthDayPicker;

    private DatePickerView hourPicker;

    private DatePickerView minutePicker;

    private TextView titleView;

    private TextView hourText;

    private TextView minuteText;

    private Context context;

    /**
     * Range bounds that resetRange copies from start and end, with months counted from 1.
     */
    private int startYear;

    private int startMonth;

    private int startDay;

    private int startHour;

    private int startMinute;

    private int endYear;

    private int endMonth;

    private int endDay;

    private int endHour;

    private int endMinute;

    /**
     * Wheel contents, cleared and refilled in place: dates as yyyy/MM/dd, hours and minutes as
     * two-digit labels.
     */
    private ArrayList<String> dateItems, hourItems, minuteItems;

    /**
     * The moment being edited: the select listeners and the update methods write it, and
     * ConfirmClickListener reads it on confirm.
     */
    Calendar selected;

    /**
     * Range limits, set once by the constructor from epoch milliseconds.
     */
    private Calendar start, end;

    /**
     * Scratch calendar that fillDateList sets to each year and month to find that month's length.
     */
    private Calendar temp;

    /**
     * Receives the confirmed millis; the three-argument constructor leaves it null, so setListener
     * must run before the user can press confirm.
     */
    OnDateSetListener listener;

    /**
     * Unit
     *
     */
    public enum PickerUnit {
        /**
         * Hour.
         */
        HOUR(1),

        /**
         * Minute.
         */
        MINUTE(1 << 1);

        /**
         * The flags are distinct bits, HOUR 1 and MINUTE 2, so a unit is on when unitFlags & flag
         * equals flag.
         */
        public int flag;

        PickerUnit(int flag) {
            this.flag = flag;
        }
    }

    /**
     * 1 + 2 = 3 turns both units on; the sum equals OR because the bits do not overlap.
     */
    private int unitFlags = PickerUnit.HOUR.flag + PickerUnit.MINUTE.flag;

    /**
     * Leaves listener null, so setListener is needed before confirm.
     */
    public DateTimePicker(Context context, long start, long end) {
        this(context, null, start, end);
    }

    /**
     * Builds and binds the dialog at once but fills no wheels; the data comes only when show()
     * runs.
     */
    public DateTimePicker(Context context, OnDateSetListener listener, long start, long end) {
        this.context = context;
        this.listener = listener;

        selected = Calendar.getInstance();
        this.start = Calendar.getInstance();
        this.end = Calendar.getInstance();
        temp = Calendar.getInstance();

        this.start.setTime(new Date(start));
        this.end.setTime(new Date(end));

        createDialog();
        bindViews();
    }

    private void createDialog() {
        // Returns early so a second call keeps the existing dialog.
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context, R.style.time_dialog);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // Android accepts a window feature request only before content is added, so this must come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cash_book_date_picker);
        dialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Stretches the window to the full display width, so with bottom gravity it spans the
        // screen along the bottom.
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    private void bindViews() {
        yearMonthDayPicker = dialog.findViewById(R.id.year_month_day_pv);
        hourPicker = dialog.findViewById(R.id.hour_pv);
        minutePicker = dialog.findViewById(R.id.minute_pv);
        cancelView = dialog.findViewById(R.id.tv_cancle);
        confirmView = dialog.findViewById(R.id.tv_select);
        titleView = dialog.findViewById(R.id.tv_title);
        hourText = dialog.findViewById(R.id.hour_text);
        minuteText = dialog.findViewById(R.id.minute_text);
        // Cancel and confirm get their handlers here; confirm reports through listener and then
        // dismisses.
        cancelView.setOnClickListener(new DialogDismissClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
    }

    private void resetRange() {
        startYear = start.get(Calendar.YEAR);
        startMonth = start.get(Calendar.MONTH) + 1;
        // The range starts at day 1, hour 0, minute 0 of the start month, not at start's own day
        // and time, while end keeps its full day, hour and minute.
        startDay = 1;
        startHour = 0;
        startMinute = 0;
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH) + 1;
        endDay = end.get(Calendar.DAY_OF_MONTH);
        endHour = end.get(Calendar.HOUR_OF_DAY);
        endMinute = end.get(Calendar.MINUTE);
        // Puts the selection back at start before the wheels are refilled; setDate later moves it
        // to the requested moment.
        selected.setTime(start.getTime());
    }

    private void reloadData() {
        // The fill methods only append, so the lists are emptied first; without this a second
        // show() would repeat every entry.
        ensureLists();
        populatePickers();
    }

    private void bindListeners() {
        // New listener objects replace any left from an earlier show(), and each one holds this
        // picker.
        yearMonthDayPicker.setOnSelectListener(new DateSelectListener(this));
        hourPicker.setOnSelectListener(new HourSelectListener(this));
        minutePicker.setOnSelectListener(new MinuteSelectListener(this));
    }

    private void populatePickers() {
        fillLists();
        yearMonthDayPicker.setData(dateItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        // All three wheels start on their first entry; setDate moves them afterwards.
        yearMonthDayPicker.setSelected(0);
        hourPicker.setSelected(0);
        minutePicker.setSelected(0);
        updateScrollable();
    }

    /**
     * 根据各选项列表的数量及单位标志更新选择器是否可以滑动
     */
    private void updateScrollable() {
        yearMonthDayPicker.setCanScroll(dateItems.size() > 1);
        // With unitFlags 1, the minute test gives 1 & 2 = 0, so the minute wheel stays fixed
        // whatever its size.
        hourPicker.setCanScroll(hourItems.size() > 1 && (unitFlags & PickerUnit.HOUR.flag) == PickerUnit.HOUR.flag);
        minutePicker.setCanScroll(
                minuteItems.size() > 1 && (unitFlags & PickerUnit.MINUTE.flag) == PickerUnit.MINUTE.flag);
    }

    /**
     * Rebuilds the hour wheel for the day in selected: startHour to 23 on the range's first day, 0
     * to endHour on its last day, otherwise 0 to 23. The old wheel position is kept, clamped to
     * the new last index, and written into selected. Example: the wheel is at index 20 (hour 20)
     * and the user picks the end day with endHour 14; the list becomes 00 to 14, the index drops
     * to 14, and selected's hour becomes 14.
     */
    final void updateHours() {
        if ((unitFlags & PickerUnit.HOUR.flag) == PickerUnit.HOUR.flag) {
            hourItems.clear();
            int year = selected.get(Calendar.YEAR);
            // The month is shifted to count from 1 so it can be compared with startMonth and
            // endMonth.
            int month = selected.get(Calendar.MONTH) + 1;
            int day = selected.get(Calendar.DATE);
            int i;
            if (year == startYear && month == startMonth && day == startDay) {
                for (i = startHour; i <= 23; i++) {
                    hourItems.add(twoDigits(i));
                }
            } else if (year == endYear && month == endMonth && day == endDay) {
                for (i = 0; i <= endHour; i++) {
                    hourItems.add(twoDigits(i));
                }
            } else {
                for (i = 0; i <= 23; i++) {
                    hourItems.add(twoDigits(i));
                }
            }
            int index = hourPicker.getSelectedPosition();
            if (index >= hourItems.size()) {
                index = hourItems.size() - 1;
            }
            int hour = Integer.parseInt(hourItems.get(index));
            selected.set(Calendar.HOUR_OF_DAY, hour);
            hourPicker.setData(hourItems);
            hourPicker.setSelected(index);
            // Fades the wheel out and back in, and puts the new selected time in the title.
            pulseAndShow(hourPicker);
        }
        // Posted even when the hour unit is off, so the minutes follow every date change;
        // View.postDelayed runs the rebuild on the UI thread 100 ms later.
        hourPicker.postDelayed(new MinuteRefreshTask(this), 100);
    }

    /**
     * Works like updateHours for minutes, keyed on day and hour: startMinute to 59 in the range's
     * first hour, 0 to endMinute in its last, otherwise 0 to 59. Example: at index 45, moving to
     * the end hour with endMinute 20 gives 00 to 20, the index is clamped to 20, and the minute
     * becomes 20. It ends with updateScrollable because the list size may have changed.
     */
    final void updateMinutes() {
        if ((unitFlags & PickerUnit.MINUTE.flag) == PickerUnit.MINUTE.flag) {
            minuteItems.clear();
            int year = selected.get(Calendar.YEAR);
            int month = selected.get(Calendar.MONTH) + 1;
            int day = selected.get(Calendar.DATE);
            int hour = selected.get(Calendar.HOUR_OF_DAY);
            int i;
            if (year == startYear && month == startMonth && day == startDay && hour == startHour) {
                for (i = startMinute; i <= 59; i++) {
                    minuteItems.add(twoDigits(i));
                }
            } else if (year == endYear && month == endMonth && day == endDay && hour == endHour) {
                for (i = 0; i <= endMinute; i++) {
                    minuteItems.add(twoDigits(i));
                }
            } else {
                for (i = 0; i <= 59; i++) {
                    minuteItems.add(twoDigits(i));
                }
            }
            int index = minutePicker.getSelectedPosition();
            if (index >= minuteItems.size()) {
                index = minuteItems.size() - 1;
            }
            int minute = Integer.parseInt(minuteItems.get(index));
            selected.set(Calendar.MINUTE, minute);
            minutePicker.setData(minuteItems);
            minutePicker.setSelected(index);
            pulseAndShow(minutePicker);
        }
        updateScrollable();
    }

    private void fillLists() {
        fillDateList();
        fillHourList();
        fillMinuteList();
    }

    /**
     * With the minute bit off, only startMinute is offered, so the wheel holds one entry and
     * cannot scroll.
     */
    private void fillMinuteList() {
        int i;
        if ((unitFlags & PickerUnit.MINUTE.flag) != PickerUnit.MINUTE.flag) {
            minuteItems.add(twoDigits(startMinute));
        } else {
            for (i = startMinute; i <= 59; i++) {
                minuteItems.add(twoDigits(i));
            }
        }
    }

    /**
     * With the hour bit off, only startHour is offered, so the wheel holds one entry and cannot
     * scroll.
     */
    private void fillHourList() {
        int i;
        if ((unitFlags & PickerUnit.HOUR.flag) != PickerUnit.HOUR.flag) {
            hourItems.add(twoDigits(startHour));
        } else {
            for (i = startHour; i <= 23; i++) {
                hourItems.add(twoDigits(i));
            }
        }
    }

    /**
     * Lists every day from the first of the start month through the end day as yyyy/MM/dd. The
     * label lets the end check leave all three loops at once. Example: start month 11 and an end
     * on month 1, day 2 of the next year give 11/01 to 12/31, then 01/01 and 01/02, and day 3
     * triggers the break.
     */
    private void fillDateList() {

        loop:
        for (int year = startYear; year <= endYear; year++) {
            temp.set(Calendar.YEAR, year);
            if (year > startYear) {
                // Later years begin at month 1, and this is done by assigning the startMonth field
                // itself.
                startMonth = 1;
            }
            for (int month = startMonth; month <= 12; month++) {
                temp.set(Calendar.MONTH, month - 1);
                // The upper bound is temp's actual maximum day of month, taken after the year and
                // month were set above.
                for (int day = startDay; day <= temp.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                    if (year == endYear && month == endMonth && day > endDay) {
                        Logger.info("Test", "on time");
                        break loop;
                    }
                    if (year == startYear && month == startMonth && day < startDay) {
                        continue;
                    }
                    dateItems.add(String.valueOf(year) + "/" + twoDigits(month) + "/" + twoDigits(day));
                }
            }

        }
    }

    private void ensureLists() {
        if (dateItems == null) {
            dateItems = new ArrayList<>();
        }
        if (hourItems == null) {
            hourItems = new ArrayList<>();
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<>();
        }
        dateItems.clear();
        hourItems.clear();
        minuteItems.clear();
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 becomes "07", and 12 stays "12".
     */
    private String twoDigits(int value) {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * Sets the title text. In formatted mode the string is parsed and reformatted with
     * DateUtils.dateTimeFormat; if parsing fails, the stack trace is printed and the title stays
     * as it was.
     */
    public void showDate(String date) {
        if (formatted) {
            try {
                titleView.setText(DateUtils.dateTimeFormat.format(DateUtils.dateTimeFormat.parse(date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            titleView.setText(date);
        }
    }

    private void pulseAndShow(View view) {
        // Alpha goes from 1 to 0 and back to 1 over 200 ms; both scale holders stay at 1, so only
        // the opacity changes.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1f, 1f)
        );
        animator.setDuration(200);
        animator.start();

        // After every hour or minute rebuild, the title shows selected as yyyy/MM/dd HH:mm in
        // Locale.CHINA.
        String text = (new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)).format(selected.getTime());
        showDate(text);
    }

    /**
     * Does nothing unless start is strictly before end. Otherwise it resets the range, refills and
     * rebinds the wheels, positions them on millis formatted with DateUtils.dateFormat, and shows
     * the dialog; setDate needs the filled wheels and the bounds, so it must come after reloadData
     * and resetRange.
     */
    public void show(long millis) {
        if (start.getTime().getTime() < end.getTime().getTime()) {
            enabled = true;
            resetRange();
            reloadData();
            bindListeners();
            String date = DateUtils.formatMillis(DateUtils.dateFormat, millis);
            setDate(date);
            showDate(date);
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Takes effect only while enabled; the constructor has already created the wheels.
     */
    public void setLoop(boolean loop) {
        if (enabled) {
            yearMonthDayPicker.setIsLoop(loop);
            hourPicker.setIsLoop(loop);
            minutePicker.setIsLoop(loop);
        }
    }

    /**
     * The string needs one space between day and time, and a colon between hour and minute;
     * otherwise the splits throw ArrayIndexOutOfBoundsException. The wheels get the label strings,
     * selected is set by parsing the whole string with DateUtils.dateFormat, and updateHours then
     * passes the change on to the minutes.
     */
    public void setDate(String string) {
        if (!enabled) {
            return;
        }

        String[] parse = string.split(" ");
        String day = parse[0];
        String time = parse[1];

        String[] times = time.split(":");

        yearMonthDayPicker.setSelected(day);
        hourPicker.setSelected(times[0]);
        minutePicker.setSelected(times[1]);
        selected.setTimeInMillis(DateUtils.parseMillis(DateUtils.dateFormat, string));

        updateScrollable();
        updateHours();
    }

    /**
     * Replaces the receiver used on confirm; this call is needed after the three-argument
     * constructor.
     */
    public void setListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the picked moment as epoch milliseconds.
     */
    public interface OnDateSetListener {
        void onDateSet(long millis);
    }
}
