/*
 * Input filter that drops an inserted chunk when it is exactly one space or one newline. Any other
 * input, including longer text that contains spaces, passes unchanged through the null return.
 */
package cmt.bratavik.com.lite.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceNewlineFilter implements InputFilter {
	final ClearableEditText editText;

	SpaceNewlineFilter(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")){
			return "";
		} else {
			return null;
		}
	}
}
