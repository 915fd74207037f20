/*
 * Writes the hour wheel's two-digit label into the selected time, for example "07" parsed to 7,
 * and rebuilds the minute wheel at once with no delay.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import cmt.bratavik.com.lite.ui.view.DatePickerView;

import java.util.Calendar;

class HourSelectListener implements DatePickerView.OnSelectListener {

    final DateTimePicker picker;

    HourSelectListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        picker.selected.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
        picker.updateMinutes();
    }
}
