package testsupport;

import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.OrgConfigDao;
import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import server.Accounts;

/**
 * A user who has logged in: an account on the stand-in server, stored as the app's current user
 * the way a successful login stores it (ActivityNavigator.onLoginSuccess).
 */
public final class Session {

    private static int next = 0;

    private Session() {
    }

    public static Accounts.User loggedIn() {
        AppDriver.server();
        Accounts.User account = Accounts.add("1380000" + String.format("%04d", next++), "pass1234");
        Accounts.issueToken(account);
        UserInfo user = new UserInfo();
        user.setToken(account.token);
        user.setPhone(account.phone);
        user.setUserId(account.uid);
        user.setIsCurrent(1);
        OrmDBHelper helper = OpenHelperManager.getHelper(AppDriver.app(), OrmDBHelper.class);
        ActivityNavigator.onLoginSuccess(AppDriver.app(), helper, user, false);
        OpenHelperManager.releaseHelper();
        return account;
    }

    /** Puts the current user in the fleet with the code, as the user's profile would. */
    public static void inFleet(String orgcode) {
        UserInfo current = UserSessionManager.getCurrentUser();
        current.setOrgcode(orgcode);
        UserSessionManager.saveUserInfo(current);
    }

    /** The rules page of the current user's fleet, stored as its OrgConfig row: no app code syncs these. */
    public static void fleetRules(String scheme, String guideUrl) throws SQLException {
        UserInfo user = UserSessionManager.getCurrentUser();
        OrgConfigInfoEntity rules = new OrgConfigInfoEntity();
        rules.setUid(user.getUserId());
        rules.setOrgcode(user.getOrgcode());
        rules.setScheme(scheme);
        rules.setGuideUrl(guideUrl);
        new OrgConfigDao(AppDriver.app()).create(rules);
    }
}
