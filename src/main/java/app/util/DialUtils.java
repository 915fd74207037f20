/*
 * Opens the phone dialer with the number filled in, without placing the call, and logs any failure
 * to start it instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.log.LogUtil;

public class DialUtils {
    private static final String TAG = "BehaviorUtils";

    public static void dial(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, UriUtils.getTelUri(number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            LogUtil.warn(TAG, throwable);
        }
    }
}
