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

        // Trim input after the point to what the two fraction digits still leave room for
        String[] splits = dest.toString().split("\\.", -1);
        if (splits.length > 1 && dstart > splits[0].length()) {
            // E.g. dest "1.2": "34" is cut to "3", and "1.23" takes nothing more. The digits that
            // the input replaces make room, and input before the point passes unchanged.
            int existLength = splits[1].length() - (dend - dstart);
            if (existLength + (end - start) > 2) {
                return source.subSequence(start, start + Math.max(0, 2 - existLength));
            }
        }

        return null;
    }
}
