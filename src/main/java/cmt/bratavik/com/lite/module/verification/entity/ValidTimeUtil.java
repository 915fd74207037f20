/*
 * Decides whether a time value is set, treating only Long.MIN_VALUE as unset, and formats set
 * values as decimal strings, returning null otherwise.
 */
package cmt.bratavik.com.lite.module.verification.entity;

/**
 * 认证结果时间校验
 *
 */

public final class ValidTimeUtil
{

    public static boolean isValidTimeValue(InvalidDefine info,  long value)
    {
        return Long.MIN_VALUE != value;
    }

    public static String formatValidTime(InvalidDefine info, long value)
    {
        String valueStr = null;
        if (info.isValidTime(value)) {
            valueStr = String.valueOf(value);
        }
        return valueStr;
    }
}
