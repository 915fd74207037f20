/*
 * Watches a ClearableEditText as it changes. It shows or hides the delete button. When a run of
 * two or more characters is inserted and hasInvalidChar rejects it, the previous text is put back.
 * Every change is passed on to textChangedListener.
 */
package cmt.bratavik.com.lite.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

 class ClearTextWatcher implements TextWatcher {
	final ClearableEditText editText;

	ClearTextWatcher(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(editText.getText())) {
			editText.deleteButton.setVisibility(View.INVISIBLE);
		} else if (editText.showDeleteButton) {
			editText.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Saves the text as it was before the edit, so a rejected insertion can be undone.
		if (!editText.deleteEnabled) editText.hintText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!editText.deleteEnabled) {
			editText.maxLength = editText.inputEditText.getSelectionEnd();
			if (count >= 2 && editText.maxLength >= 2) {
				// Only the inserted run that ends at the cursor is checked. For example, pasting
				// "xyz" after "ab" leaves the cursor at 5 with count 3, so subSequence(2, 5) is
				// "xyz".
				if (ClearableEditText.hasInvalidChar(s.subSequence(editText.maxLength - count, editText.maxLength).toString())) {
					editText.deleteEnabled = true;
					editText.inputEditText.setText(editText.hintText);
					editText.moveCursorToEnd();
				}
			}
		} else {
			// The setText above runs this method again with deleteEnabled set. That pass only
			// clears the flag, so the restored text is not checked again.
			editText.deleteEnabled = false;
		}

		if (editText.textChangedListener != null) {
			editText.textChangedListener.onTextChanged(s);
		}
	}
}
