/*
 * Hour picker callback: parses the item as a 0–23 HOUR_OF_DAY into selectedCalendar, then has the
 * owner rebuild its minutes.
 */
package cmt.bratavik.com.lite.ui.view;

import java.util.Calendar;

class HourSelectListener implements DatePickerView.OnSelectListener {
	final DatePickerDialog owner;

	HourSelectListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(String item) {
		owner.selectedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(item));
		owner.refreshMinutes();
	}
}
