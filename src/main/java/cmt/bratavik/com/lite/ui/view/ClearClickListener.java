/*
 * Click listener that empties the ClearableEditText it was built with by calling its clearText.
 */
package cmt.bratavik.com.lite.ui.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final ClearableEditText editText;

	ClearClickListener(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.clearText();
	}
}
