package cmt.bratavik.com.lite.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for amounts and weights.
 */
public class NumberFormatter {

    /**
     * An amount in cents shown in yuan with two decimals: 12345 gives "123.45". Null gives "".
     */
    public static String formatCentsAsYuan(Double cents) {
        if (cents == null) {
            return "";
        }
        return BigDecimal.valueOf(cents).divide(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The number without trailing zeros (12.50 gives "12.5", 3.0 gives "3"); null gives "".
     */
    public static String formatOptional(Double value) {
        if (value == null) {
            return "";
        }
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }
}
