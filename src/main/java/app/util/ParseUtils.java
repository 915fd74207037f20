/*
 * Converts strings to numbers without throwing, falling back to a caller default, pulls the first
 * digit run out of free text, and reads one value from a URL query string.
 */
package app.util;

public class ParseUtils {

    public static long parseLongOrDefault(String s, long d) {
        // Catching Exception covers both malformed text and null, so either one returns d.
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            // ignore
        }
        return d;
    }

    public static int parseIntOrDefault(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            // ignore
        }
        return d;
    }

    public static float parseFloatOrDefault(String s, float d) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            // ignore
        }
        return d;
    }

    /**
     * 截取第一个意义的整数
     * @param text 文本
     * @param defValue 默认值
     */
    public static int extractFirstInt(String text, int defValue) {
        // Example: "v12b34" gives 12; a null text throws here, since nothing checks it.
        final int size = text.length();
        for (int i = 0; i < size; ++i) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            int index = i + 1;
            while (index < size) {
                c = text.charAt(index);
                if (c < '0' || c > '9') {
                    break;
                }
                index++;
            }
            try {
                return Integer.parseInt(text.substring(i, index));
            } catch (NumberFormatException e) {
                // A digit run too long for int ends the search and returns defValue; later digit
                // runs are not tried.
                break;
            }
        }
        return defValue;
    }

    public static String getQueryParam(String url, String param) {
        int start = url.indexOf(param + "=");
        // A match counts only at the start of the URL or right after '?' or '&'; otherwise the
        // search resumes one index further on.
        while (start > 0 && url.charAt(start - 1) != '?' && url.charAt(start - 1) != '&') {
            start = url.indexOf(param + "=", start + 1);
        }
        if (start == -1) {
            return "";
        }
        int end = url.indexOf("&", start);
        if (end == -1) {
            end = url.length();
        }
        // For "a?x=1&y=2" and "y": start is 6, end is 9, and the result is "2"; an absent
        // parameter gives the empty string.
        return url.substring(start + param.length() + 1, end);
    }
}
