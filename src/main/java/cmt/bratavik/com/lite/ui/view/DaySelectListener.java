/*
 * Day picker callback: parses the chosen item as the day of the month into selectedCalendar, then
 * has the owner rebuild its hours.
 */
package cmt.bratavik.com.lite.ui.view;

import java.util.Calendar;

class DaySelectListener implements DatePickerView.OnSelectListener {
	final DatePickerDialog owner;

	DaySelectListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(String item) {
		owner.selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(item));
		owner.refreshHours();
	}
}
