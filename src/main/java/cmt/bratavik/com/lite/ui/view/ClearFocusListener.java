package cmt.bratavik.com.lite.ui.view;

import android.text.TextUtils;
import android.view.View;

/**
 * The delete button shows only while the field has focus and non-empty text, and only if it is
 * enabled (showDeleteButton). INVISIBLE keeps its layout space.
 */
class ClearFocusListener implements View.OnFocusChangeListener {
	final ClearableEditText editText;

	ClearFocusListener(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && editText.showDeleteButton && !TextUtils.isEmpty(editText.inputEditText.getText())) {
			editText.deleteButton.setVisibility(View.VISIBLE);
		} else {
			editText.deleteButton.setVisibility(View.INVISIBLE);
		}
	}
}
