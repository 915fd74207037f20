package cmt.bratavik.com.lite.module.verification.entity;

/**
 * A holder of dates that uses Long.MIN_VALUE for "no date". isValidTime tells a real date from
 * that marker, and filterValidTime gives the date as text to send, or null for the marker.
 */
public interface InvalidDefine {

    default boolean isValidTime(long time) {
        return ValidTimeUtil.isValidTimeValue(this, time);
    }

    default String filterValidTime(long time) {
        return ValidTimeUtil.formatValidTime(this, time);
    }
}
