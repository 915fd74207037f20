/*
 * Moves the picker's selected day to the label picked on the date wheel, then lets the picker
 * rebuild the hour and minute wheels for that day.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import cmt.bratavik.com.lite.ui.view.DatePickerView;

import java.util.Calendar;

class DateSelectListener implements DatePickerView.OnSelectListener {

    final DateTimePicker picker;

    DateSelectListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        // Labels have the form yyyy/MM/dd as built by fillDateList; month 03 becomes
        // Calendar.MONTH 2 because Calendar months start at 0.
        String[] parse = text.split("/");
        picker.selected.set(Calendar.YEAR, Integer.parseInt(parse[0]));
        picker.selected.set(Calendar.MONTH, Integer.parseInt(parse[1])-1);
        picker.selected.set(Calendar.DATE, Integer.parseInt(parse[2]));
        picker.updateHours();
    }
}
