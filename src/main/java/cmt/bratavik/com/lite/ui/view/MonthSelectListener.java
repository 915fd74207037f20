/*
 * Month picker callback. It first sets the day to 1, then sets the 0-based month from the 1-based
 * item, then rebuilds the days.
 */
package cmt.bratavik.com.lite.ui.view;

import java.util.Calendar;

class MonthSelectListener implements DatePickerView.OnSelectListener {
	final DatePickerDialog owner;

	MonthSelectListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(String item) {
		// Without this, a lenient Calendar on day 31 moved to February would roll over into March.
		owner.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
		owner.selectedCalendar.set(Calendar.MONTH, Integer.parseInt(item) - 1);
		owner.refreshDays();
	}
}
