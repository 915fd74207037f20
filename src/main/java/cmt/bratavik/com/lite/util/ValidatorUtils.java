/*
 * Static regex checks on input strings. Each uses String.matches, so the whole string must match,
 * and except in isIdCard a null argument throws NullPointerException.
 */
package cmt.bratavik.com.lite.util;

import android.text.TextUtils;

public class ValidatorUtils {

    public static boolean isPlateNumber(CharSequence number) {
        String regex = "[京津沪渝蒙新藏宁桂港澳黑吉辽晋冀青鲁豫苏皖浙闽赣湘鄂粤琼甘陕贵云川]"
                + "[A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂港澳]";
        return number.toString().matches(regex);
    }

    public static boolean isDecimal(String decimal) {
        // Example: 12 and 12.345 pass; 12.3456 and .5 fail.
        String decimalRegex = "^(\\d+)(\\.\\d{1,3})?$";
        return decimal.matches(decimalRegex);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        String phoneNumberRegex = "^1\\d{10}$";
        return phoneNumber.matches(phoneNumberRegex);
    }

    public static boolean isAlphanumeric18To20(String value) {
        String valueRegex = "^[A-Za-z0-9]{18,20}$";
        return value.matches(valueRegex);
    }

    public static boolean isShortAlphanumeric(String value) {
        // Zero length is allowed, so the empty string passes.
        String valueRegex = "^[A-Za-z0-9]{0,20}$";
        return value.matches(valueRegex);
    }

    public static boolean isValidName(String value) {
        String valueRegex = "^[A-Za-z0-9\\u4e00-\\u9fa5]{6,20}$";
        return value.matches(valueRegex);
    }

    public static boolean isAlphanumeric(String length) {
        String lengthRegex = "^[A-Za-z0-9]+$";
        return length.matches(lengthRegex);
    }

    public static boolean isIdCard(String idCard) {
        String regex;
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }

        regex = "\\d{18,18}|\\d{15,15}|\\d{17,17}x";

        // Lowercasing lets a final X match like x: 15 or 18 digits, or 17 digits then x.
        return idCard.toLowerCase().matches(regex);
    }

}
