package cmt.bratavik.com.lite.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with year, month, day, hour and minute wheels between a start and an end time.
 * The date format decides which wheels show (a format without "dd" hides the day wheel, and so
 * on) and how the title shows the selection. Confirm hands the selected time in epoch millis to
 * the listener and closes the dialog; cancel only closes it.
 */
public class DatePickerDialog {

    final Dialog pickerDialog;
    final Calendar selectedCalendar = Calendar.getInstance();
    OnTimeSelectedListener resultCallback;

    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private final TextView titleView;
    private final DatePickerView yearView;
    private final DatePickerView monthView;
    private final DatePickerView dayView;
    private final DatePickerView hourView;
    private final DatePickerView minuteView;

    public DatePickerDialog(Context context, long startMillis, long endMillis) {
        startCalendar.setTimeInMillis(startMillis);
        endCalendar.setTimeInMillis(endMillis);
        selectedCalendar.setTimeInMillis(endMillis);

        pickerDialog = new Dialog(context, R.style.time_dialog);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(R.layout.date_picker_dialog);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        titleView = pickerDialog.findViewById(R.id.tv_title);
        yearView = pickerDialog.findViewById(R.id.year_pv);
        monthView = pickerDialog.findViewById(R.id.month_pv);
        dayView = pickerDialog.findViewById(R.id.day_pv);
        hourView = pickerDialog.findViewById(R.id.hour_pv);
        minuteView = pickerDialog.findViewById(R.id.minute_pv);
        for (DatePickerView view : new DatePickerView[]{yearView, monthView, dayView, hourView, minuteView}) {
            view.setIsLoop(false);
        }
        yearView.setOnSelectListener(new YearSelectListener(this));
        monthView.setOnSelectListener(new MonthSelectListener(this));
        dayView.setOnSelectListener(new DaySelectListener(this));
        hourView.setOnSelectListener(new HourSelectListener(this));
        minuteView.setOnSelectListener(item -> {
            selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(item));
            updateTitle();
        });
        pickerDialog.findViewById(R.id.tv_cancle).setOnClickListener(new DismissClickListener(this));
        pickerDialog.findViewById(R.id.tv_select).setOnClickListener(new ConfirmClickListener(this));
    }

    public void setCancelable(boolean cancelable) {
        pickerDialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        pickerDialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Sets the latest selectable time; a negative value ties it to the current time.
     */
    public void setMaxTime(long maxMillis) {
        endCalendar.setTimeInMillis(maxMillis < 0 ? System.currentTimeMillis() : maxMillis);
    }

    public void setDateFormat(SimpleDateFormat format) {
        dateFormat = format;
        String pattern = format.toPattern();
        monthView.setVisibility(pattern.contains("M") ? View.VISIBLE : View.GONE);
        dayView.setVisibility(pattern.contains("d") ? View.VISIBLE : View.GONE);
        hourView.setVisibility(pattern.contains("H") ? View.VISIBLE : View.GONE);
        minuteView.setVisibility(pattern.contains("m") ? View.VISIBLE : View.GONE);
        updateTitle();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        resultCallback = listener;
    }

    public void setOnDatePickListener(DatePickerView.OnDatePickedListener listener) {
        resultCallback = listener::onDatePicked;
    }

    /**
     * Opens the dialog with the wheels on this time (kept inside the start and end times).
     */
    public void setSelectedTime(long millis) {
        selectedCalendar.setTimeInMillis(millis);
        show();
    }

    /**
     * Opens the dialog on the current selection.
     */
    public void show() {
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        fill(yearView, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), Calendar.YEAR);
        refreshMonths();
        pickerDialog.show();
    }

    public void dismiss() {
        pickerDialog.dismiss();
    }

    void refreshMonths() {
        fill(monthView, atStart(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                atEnd(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12, Calendar.MONTH);
        refreshDays();
    }

    void refreshDays() {
        fill(dayView, atStart(Calendar.MONTH) ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd(Calendar.MONTH) ? endCalendar.get(Calendar.DAY_OF_MONTH)
                        : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH);
        refreshHours();
    }

    void refreshHours() {
        fill(hourView, atStart(Calendar.DAY_OF_MONTH) ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd(Calendar.DAY_OF_MONTH) ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, Calendar.HOUR_OF_DAY);
        // The minutes follow once the hour wheel has settled.
        hourView.postDelayed(new DelayedUpdateRunnable(this), 100);
    }

    void refreshMinutes() {
        fill(minuteView, atStart(Calendar.HOUR_OF_DAY) ? startCalendar.get(Calendar.MINUTE) : 0,
                atEnd(Calendar.HOUR_OF_DAY) ? endCalendar.get(Calendar.MINUTE) : 59, Calendar.MINUTE);
    }

    /**
     * Whether the selection equals the start time in every field down to this one.
     */
    private boolean atStart(int field) {
        return sameUpTo(startCalendar, field);
    }

    private boolean atEnd(int field) {
        return sameUpTo(endCalendar, field);
    }

    private boolean sameUpTo(Calendar bound, int field) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};
        for (int f : fields) {
            if (bound.get(f) != selectedCalendar.get(f)) {
                return false;
            }
            if (f == field) {
                break;
            }
        }
        return true;
    }

    /**
     * Fills a wheel with min..max, moves the selected field into that range and selects it.
     */
    private void fill(DatePickerView view, int min, int max, int field) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(field == Calendar.YEAR ? String.valueOf(i) : twoDigits(i));
        }
        int value = selectedCalendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
        value = Math.max(min, Math.min(max, value));
        if (field == Calendar.MONTH) {
            // The day goes to 1 first so that e.g. Jan 31 does not roll into March.
            int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
            selectedCalendar.set(Calendar.MONTH, value - 1);
            selectedCalendar.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selectedCalendar.set(field, value);
        }
        view.setData(items);
        view.setSelected(value - min);
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText(dateFormat.format(selectedCalendar.getTime()));
    }

    private String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Told the time in epoch millis confirmed in the dialog.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long millis);
    }
}
