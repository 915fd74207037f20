/*
 * Reads extras from an Intent and catches any failure while unpacking them. On failure the reader
 * logs the exception, clears all of the intent's extras with replaceExtras(null), and returns the
 * default or null. A null intent also yields the default.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.log.LogUtil;

public class IntentUtils {
    private static final String TAG = "IntentUtils";

    public static boolean getSafeBooleanExtra(Intent intent, String name, boolean defaultValue) {
        try {
            return intent != null ? intent.getBooleanExtra(name, defaultValue) : defaultValue;
        } catch (Exception e) {
            // Clearing changes the intent itself, so every later extra read on it finds nothing.
            intent.replaceExtras((Bundle) null);
            LogUtil.warn(TAG, "attacked?", e);
        }
        return defaultValue;
    }

    public static String getSafeStringExtra(Intent intent, String name) {
        try {
            return intent != null ? intent.getStringExtra(name) : null;
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtil.warn(TAG, "attacked?", e);
        }
        return null;
    }

    public static int getSafeIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent != null ? intent.getIntExtra(name, defaultValue) : defaultValue;
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtil.warn(TAG, "attacked?", e);
        }
        return defaultValue;
    }

    public static <T extends Parcelable> T getSafeParcelableExtra(Intent intent, String name) {
        try {
            return intent != null ? intent.getParcelableExtra(name) : null;
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtil.warn(TAG, "attacked?", e);
        }
        return null;
    }

    public static Bundle getSafeExtras(Intent intent) {
        try {
            Bundle bundle = intent != null ? intent.getExtras() : null;
            if (bundle != null) {
                // Each value is read once so that an unpacking failure surfaces inside this try
                // rather than in a caller's later read.
                for (String key : bundle.keySet()) {
                    bundle.get(key);
                }
            }
            return bundle;
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtil.warn(TAG, "attacked?", e);
        }
        return null;
    }

}
