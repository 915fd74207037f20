/*
 * Sends all log output through android.util.Log under one fixed tag and puts the caller's tag in
 * front of the message in brackets. For example, format("Net", "up") gives "[Net] up"; the
 * two-argument warn adds no prefix.
 */
package app.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CommonTool";

    public static void debug(String tag, String msg){
        Log.d(TAG, format(tag, msg));
    }

    public static void info(String tag, String msg){
        Log.i(TAG, format(tag, msg));
    }

    public static void warn(String tag, String msg, Throwable e){
        Log.w(TAG, format(tag, msg), e);
    }

    private static String format(String tag, String msg){
        return "[" + tag + "] " + msg;
    }


    public static void warn(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
