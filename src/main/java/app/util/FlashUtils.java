/*
 * Reports whether the device declares a camera flash, returning false when no PackageManager is
 * available.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class FlashUtils {
    public static boolean hasFlash(Context context) {
        PackageManager pm = SystemManagers.getPackageManager(context);
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
