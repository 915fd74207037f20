package cmt.bratavik.com.lite.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts of the app. The server writes times as "yyyy-MM-dd HH:mm:ss", days as "yyyy-MM-dd"
 * and months as "yyyy-MM"; screens show "yyyy-MM-dd HH:mm", "HH:mm" and the like. The formats
 * below are shared instances for use on the main thread.
 *
 * Conversions that fail give "" (a text) or 0 (milliseconds) and are logged, so a bad or empty
 * input never throws at the caller.
 */
public class DateUtils {

    private static final String TAG = "DateUtils";

    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";
    private static final String HOUR_MINUTE = "HH:mm";

    /** Server time: yyyy-MM-dd HH:mm:ss. */
    public static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat END_TIME_FORMAT = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat PATTERN_SOURCE = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat SERVER_FORMAT = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat SERVER_PATTERN = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat TIME_SOURCE_FORMAT = new SimpleDateFormat(SECOND);
    public static final SimpleDateFormat dateTimePattern = new SimpleDateFormat(SECOND);

    /** Time shown or picked to the minute: yyyy-MM-dd HH:mm. */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat DISPLAY_PATTERN = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat PATTERN_TARGET = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat PLAN_DATE_FORMAT = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat TARGET_FORMAT = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat TIME_DISPLAY_FORMAT = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat datePattern = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(MINUTE);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat(MINUTE);

    /** Day: yyyy-MM-dd. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat DATE_PATTERN = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat DAY_SOURCE_FORMAT = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat PATTERN_LOAD_MORE = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat PATTERN_REFRESH = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat SOURCE_FORMAT = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat formatter = new SimpleDateFormat(DAY);
    public static final SimpleDateFormat pattern = new SimpleDateFormat(DAY);

    /** Day shown without the year: MM月dd日. */
    public static final SimpleDateFormat DAY_DISPLAY_FORMAT = new SimpleDateFormat("MM月dd日");

    /** Month: yyyy-MM. */
    public static final SimpleDateFormat FORMAT_MONTH = new SimpleDateFormat(MONTH);
    public static final SimpleDateFormat FORMAT_YEAR_MONTH = new SimpleDateFormat(MONTH);
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat(MONTH);

    /** Time of day: HH:mm. */
    public static final SimpleDateFormat BILL_TIME_FORMAT = new SimpleDateFormat(HOUR_MINUTE);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(HOUR_MINUTE);
    public static final SimpleDateFormat TIME_PATTERN = new SimpleDateFormat(HOUR_MINUTE);

    private static final SimpleDateFormat FILE_STAMP = new SimpleDateFormat("yyyyMMddHHmmss");

    // ---- millis to text ----

    public static String format(SimpleDateFormat format, long millis) {
        return format.format(new Date(millis));
    }

    public static String format(SimpleDateFormat format, Date date) {
        return date == null ? "" : format.format(date);
    }

    public static String formatTime(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatMillis(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatDate(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss) of millis.
     */
    public static String formatDate(long millis) {
        return format(DATETIME_FORMAT, millis);
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss) of the calendar's moment.
     */
    public static String formatDate(Calendar calendar) {
        return format(DATETIME_FORMAT, calendar.getTime());
    }

    /**
     * Now as a server time (yyyy-MM-dd HH:mm:ss).
     */
    public static String getCurrentTime() {
        return format(DATETIME_FORMAT, System.currentTimeMillis());
    }

    /**
     * Today as formatter writes it (yyyy-MM-dd).
     */
    public static String currentDate() {
        return format(formatter, System.currentTimeMillis());
    }

    /**
     * Now as yyyyMMddHHmmss, for file names.
     */
    public static String getTimestamp() {
        return format(FILE_STAMP, System.currentTimeMillis());
    }

    // ---- text to millis ----

    public static long parseMillis(SimpleDateFormat format, String text) {
        Date date = parseOrNull(format, text);
        return date == null ? 0 : date.getTime();
    }

    public static long parseTimeMillis(SimpleDateFormat format, String text) {
        return parseMillis(format, text);
    }

    public static long parseToMillis(SimpleDateFormat format, String text) {
        return parseMillis(format, text);
    }

    public static long toMillis(SimpleDateFormat format, String text) {
        return parseMillis(format, text);
    }

    public static long parseTime(SimpleDateFormat format, String text) {
        return parseMillis(format, text);
    }

    public static long parse(SimpleDateFormat format, String text) {
        return parseMillis(format, text);
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss) in millis.
     */
    public static long parseTime(String serverTime) {
        return parseMillis(DATETIME_FORMAT, serverTime);
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss) in millis.
     */
    public static long parseDate(String serverTime) {
        return parseMillis(DATETIME_FORMAT, serverTime);
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss) as a Date; null when it cannot be read.
     */
    public static Date toDate(String serverTime) {
        return parseOrNull(DATETIME_FORMAT, serverTime);
    }

    // ---- text to text ----

    /**
     * text read with from and written with to; "" when it cannot be read.
     */
    public static String convert(SimpleDateFormat from, SimpleDateFormat to, String text) {
        Date date = parseOrNull(from, text);
        return date == null ? "" : to.format(date);
    }

    public static String convertDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String convertFormat(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String convertPattern(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String reformatDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String parseDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String parseTime(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    public static String format(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convert(from, to, text);
    }

    // ---- checks ----

    /**
     * True when format can read text as a real date, with no month or day rolled over.
     */
    public static boolean isValidDate(String text, SimpleDateFormat format) {
        SimpleDateFormat strict = (SimpleDateFormat) format.clone();
        strict.setLenient(false);
        return parseOrNull(strict, text) != null;
    }

    public static boolean isValidTime(String text, SimpleDateFormat format) {
        return isValidDate(text, format);
    }

    private static Date parseOrNull(SimpleDateFormat format, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            Logger.warn(TAG, "cannot parse \"" + text + "\" as " + format.toPattern());
            return null;
        }
    }
}
