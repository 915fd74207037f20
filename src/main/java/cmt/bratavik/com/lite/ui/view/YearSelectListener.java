/*
 * Year picker callback: parses the item as the YEAR of selectedCalendar, then has the owner
 * rebuild the months.
 */
package cmt.bratavik.com.lite.ui.view;

import java.util.Calendar;

class YearSelectListener implements DatePickerView.OnSelectListener {
	final DatePickerDialog owner;

	YearSelectListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(String item) {
		owner.selectedCalendar.set(Calendar.YEAR, Integer.parseInt(item));
		owner.refreshMonths();
	}
}
