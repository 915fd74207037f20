/*
 * Reads and updates the current user row through OrmLite. Each database access here takes the
 * shared helper from OpenHelperManager and releases it in finally, keeping the helper's use count
 * balanced. getToken and getUserId each run a fresh query through getCurrentUser.
 */
package cmt.bratavik.com.lite.util;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class UserSessionManager {
    public static String getToken() {
        UserInfo info = getCurrentUser();
        return info == null ? null : info.getToken();
    }

    public static UserInfo getCurrentUser() {
        OrmDBHelper helper = OpenHelperManager.getHelper(CmtApplication.instance, OrmDBHelper.class);
        UserInfo currentUser = null;
        try {
            currentUser = OrmDBUtil.getCurrentUser(helper);
        } catch (SQLException e) {
            Logger.error("EntityManager", "got SQLException where get user");
        } finally {
            OpenHelperManager.releaseHelper();
        }
        return currentUser;
    }

    public static String getUserId() {
        UserInfo info = getCurrentUser();
        return info == null ? null : info.getUserId();
    }


    public static void saveUserInfo(UserInfo userInfo) {
        OrmDBHelper helper = OpenHelperManager.getHelper(CmtApplication.instance, OrmDBHelper.class);
        try {
            OrmDBUtil.updateUserInfo(userInfo, helper);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * The update uses the caller's helper and does not release it, so the caller owns that helper;
     * setting isCurrent to 0 unmarks the user.
     */
    public static void clearCurrentUser(OrmDBHelper helper) {
        UserInfo info = getCurrentUser();
        if (info != null) {
            info.setIsCurrent(0);
            OrmDBUtil.updateUserInfo(info, helper);
        }
    }

    /**
     * Reads and saves in two separate helper acquisitions; with no current user nothing is
     * written.
     */
    public static void updateHeadUrl(String headUrl) {
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        if (userInfo != null) {
            userInfo.setHeadUrl(headUrl);
            UserSessionManager.saveUserInfo(userInfo);
        }
    }

}
