package testsupport;

import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.util.ActivityNavigator;

import com.j256.ormlite.android.apptools.OpenHelperManager;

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
}
