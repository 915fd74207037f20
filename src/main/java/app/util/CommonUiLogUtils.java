/*
 * Sends log lines to android.util.Log under the single tag "CommonUi", turning the caller's tag
 * into a "[tag] " prefix on the message.
 */
package app.util;

import android.util.Log;

public class CommonUiLogUtils {

    public static void logInfo(String tag, String msg) {
        Log.i("CommonUi", formatLogMessage(tag, msg));
    }

    private static String formatLogMessage(String tag, String msg) {
        return "[" + tag + "] " + msg;
    }

    public static void logWarning(String tag, Throwable e) {
        // Here the caller's tag becomes the whole message, with no brackets added.
        Log.w("CommonUi", tag, e);
    }

    public static void logWarningWithMessage(String tag, String msg, Throwable e) {
        Log.w("CommonUi", formatLogMessage(tag, msg), e);
    }

}
