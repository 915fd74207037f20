package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that the device's location service is on before a location-based action.
 */
public class LocationChecker {

    /**
     * True when GPS or network location is on. Otherwise asks the user to turn it on (the
     * dialog opens the location settings) and returns false.
     */
    public static boolean checkLocationEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null
                && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            new AlertDialog.Builder(activity)
                    .setMessage("请打开手机的定位服务")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) ->
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .show();
        }
        return enabled;
    }
}
