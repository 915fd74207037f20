/* Stand-in for the GrowingIO analytics SDK (not served by the registry): its logger, writing to
   the Android log. */
package com.growingio.eventcenter;

import android.util.Log;

public class LogUtils {
    private LogUtils() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
