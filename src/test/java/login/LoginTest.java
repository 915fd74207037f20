/*
 * Exercises the login screen under Robolectric. Each test starts the app through AppDriver, fills
 * and clicks fields through Screens, then checks the activity that follows, the toast, the session
 * user and the calls recorded by AppDriver.server(). Accounts.add sets up a phone and password on
 * the server side before the screen is used.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cmt.bratavik.com.lite.jsapp.activity.NormalWebActivity;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginWithPhoneAndPasswordStoresTheUserAndOpensMain() throws Exception {
        Accounts.User account = Accounts.add("13911112222", "abcd1234");
        Activity login = AppDriver.start();
        assertEquals(LoginActivity.class, login.getClass());
        Screens.type(login, R.id.account, "13911112222");
        Screens.type(login, R.id.pwd, "abcd1234");
        Screens.click(login, R.id.login);

        Activity main = AppDriver.next(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("13911112222", Screens.currentUser().getPhone());
        assertEquals(account.uid, Screens.currentUser().getUserId());
        assertEquals(account.token, Screens.currentUser().getToken());
        // Reading mobile through decrypted means the driverLogin call carries the phone encrypted,
        // and the check proves that the phone typed on screen is the one sent.
        assertEquals("13911112222", AppDriver.server().lastCall("driverLogin").decrypted("mobile"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        Accounts.add("13911113333", "abcd1234");
        Activity login = AppDriver.start();
        Screens.type(login, R.id.account, "13911113333");
        Screens.type(login, R.id.pwd, "abcd9999");
        Screens.click(login, R.id.login);

        AppDriver.waitForToast("账号或密码错误", 5000);
        assertEquals("账号或密码错误", AppDriver.toast());
        // A 300 ms wait that returns login itself shows that no new screen was started after the
        // failure.
        assertEquals(login, AppDriver.next(login, 300));
        assertNull(Screens.currentUser());
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeAnythingIsSent() {
        Activity login = AppDriver.start();
        // A seven-digit number starting with 2 fails the app's own check; the null lastCall proves
        // that driverLogin was never sent.
        Screens.type(login, R.id.account, "2391111");
        Screens.type(login, R.id.pwd, "abcd1234");
        Screens.click(login, R.id.login);

        assertEquals(login.getString(R.string.phone_invalid_hint), AppDriver.toast());
        assertNull(AppDriver.server().lastCall("driverLogin"));
    }

    @Test
    public void thePrivacyLinkOpensThePrivacyAgreement() {
        Activity login = AppDriver.start();
        Screens.click(login, R.id.to_privacy);

        // Reads the app-level shadow directly and matches the page name in the intent's URI
        // string, without waiting for a new activity.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.toUri(0).contains("privacyAgreement.html"));
    }

    @Test
    public void theServiceLinkOpensTheOnlineCustomerService() {
        Activity login = AppDriver.start();
        Screens.click(login, R.id.call);

        Activity web = AppDriver.next(login, 3000);
        assertEquals(WebAppActivity.class, web.getClass());
        // The online service page is recognised only by customerService appearing in the intent
        // URI.
        assertEquals(true, web.getIntent().toUri(0).contains("customerService"));
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        Activity login = AppDriver.start();
        // The test environment has no WeChat installed, so this click ends in the toast.
        Screens.click(login, R.id.login_with_wechat);

        assertEquals("手机未安装微信，无法使用微信进行登录", AppDriver.toast());
    }
}
