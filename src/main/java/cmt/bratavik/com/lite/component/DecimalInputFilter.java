package cmt.bratavik.com.lite.component;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions pass through unfiltered
        if ("".equals(source.toString())) {
            return null;
        }

        // Trim the input once the fraction part already has two digits
        String[] splits = dest.toString().split("\\.");
        if (splits.length > 1) {
            // E.g. dest "1.23": existLength 3, so one character is cut from the input; "1.2"
            // passes unchanged.
            int existLength = splits[1].length() + 1;
            if (existLength - 2 > 0) {
                return source.subSequence(start, end - (existLength - 2));
            }
        }

        return null;
    }
}
