package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.module.login.LoginActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Moves between screens at the session's turning points (sign-in, sign-out) and opens screens
 * with their arguments.
 */
public class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";

    /**
     * Records user as the signed-in user: the previous current user, if any, stops being current,
     * then user is stored with isCurrent = 1. wechat tells whether the sign-in went through
     * WeChat.
     */
    public static void onLoginSuccess(Context context, OrmDBHelper helper, UserInfo user, boolean wechat) {
        Logger.info(TAG, "login success, uid=" + user.getUserId() + (wechat ? " (wechat)" : ""));
        UserSessionManager.clearCurrentUser(helper);
        OrmDBUtil.saveUserInfo(user, helper);
    }

    /**
     * Signs the current user out and opens the login screen as a new task, which closes every
     * other screen.
     */
    public static void logoutToLogin() {
        CmtApplication app = CmtApplication.getInstance();
        OrmDBHelper helper = OpenHelperManager.getHelper(app, OrmDBHelper.class);
        try {
            UserSessionManager.clearCurrentUser(helper);
        } finally {
            OpenHelperManager.releaseHelper();
        }
        Intent intent = new Intent(app, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> target) {
        startActivity(context, target, null);
    }

    /**
     * Opens target with args as its extras; from a non-activity context it starts a new task.
     */
    public static void startActivity(Context context, Class<? extends Activity> target, Bundle args) {
        Intent intent = new Intent(context, target);
        if (args != null) {
            intent.putExtras(args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
