/*
 * Confirm handler: sends the owner's selectedCalendar time in epoch milliseconds to
 * resultCallback, which must be non-null, then dismisses pickerDialog.
 */
package cmt.bratavik.com.lite.ui.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final DatePickerDialog owner;

	ConfirmClickListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resultCallback.onTimeSelected(owner.selectedCalendar.getTimeInMillis());
		owner.pickerDialog.dismiss();
	}
}
