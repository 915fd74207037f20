/*
 * Writes the minute wheel's label into the selected time and updates the dialog title as
 * yyyy/MM/dd HH:mm; unlike the date and hour listeners, it rebuilds no wheel.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import cmt.bratavik.com.lite.ui.view.DatePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class MinuteSelectListener implements DatePickerView.OnSelectListener {

    final DateTimePicker picker;

    MinuteSelectListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        picker.selected.set(Calendar.MINUTE, Integer.parseInt(text));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        picker.showDate(format.format(picker.selected.getTime()));
    }
}
