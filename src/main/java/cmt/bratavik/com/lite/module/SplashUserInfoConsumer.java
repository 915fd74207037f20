/*
 * Routes the splash screen when the Long emission arrives; its value is ignored. The session user
 * is stored in mUserInfo, and a non-null user opens the main screen, otherwise the login screen.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.util.UserSessionManager;

import io.reactivex.functions.Consumer;

class SplashUserInfoConsumer implements Consumer<Long> {
    final SplashActivity activity;

    SplashUserInfoConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        activity.mUserInfo = UserSessionManager.getCurrentUser();
        if (activity.mUserInfo != null) {
            activity.startMainActivity();
        } else {
            activity.startLoginActivity();
        }
    }
}
