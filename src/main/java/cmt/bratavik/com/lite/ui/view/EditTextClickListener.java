/*
 * Click listener that calls focusInput on its ClearableEditText whenever the clicked view is
 * tapped.
 */
package cmt.bratavik.com.lite.ui.view;

import android.view.View;

class EditTextClickListener implements View.OnClickListener {
	final ClearableEditText editText;

	EditTextClickListener(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.focusInput();
	}
}
