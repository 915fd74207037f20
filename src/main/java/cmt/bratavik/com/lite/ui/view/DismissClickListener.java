/*
 * Click listener that dismisses the owner's pickerDialog without passing any time to its callback.
 */
package cmt.bratavik.com.lite.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DatePickerDialog owner;

	DismissClickListener(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickerDialog.dismiss();
	}
}
