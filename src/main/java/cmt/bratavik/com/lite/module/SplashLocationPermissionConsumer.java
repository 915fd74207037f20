/*
 * Receives the location-permission result and logs it. It then records in preferences that the
 * location check has been done, whatever the result was, and continues to
 * SplashActivity.checkPermissions.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import io.reactivex.functions.Consumer;

class SplashLocationPermissionConsumer implements Consumer<Boolean> {
    final SplashActivity activity;

    SplashLocationPermissionConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Logger.debug(activity.TAG, "checkLocationPermissions->" + aBoolean);
        PreferencesUtil.setLocationChecked(activity, true);
        activity.checkPermissions();
    }
}
