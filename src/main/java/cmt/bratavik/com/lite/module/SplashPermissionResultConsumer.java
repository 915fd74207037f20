/*
 * Receives the result of SplashActivity's permission request and logs it under the activity's TAG.
 * True continues to startBizActivity; false opens the rationale dialog so the user can see why the
 * permissions are needed.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Consumer;

class SplashPermissionResultConsumer implements Consumer<Boolean> {
    final SplashActivity activity;

    SplashPermissionResultConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Boolean aBoolean) throws Exception {
        Logger.debug(activity.TAG, "checkPermissions->" + aBoolean);
        if (aBoolean) {
            //true if all permission pass
            activity.startBizActivity();
        } else {
            //false show permission strategy explain dialog
            activity.showRationaleDialog();
        }
    }
}
