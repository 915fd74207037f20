/*
 * Walks registration under Robolectric: registerScreen opens the register page from login, types a
 * phone and clicks next. The server's answer then decides what follows: the SMS code screen, the
 * account-exists page or a WeChat dialog. The full path enters the SMS code and a password through
 * Screens.setPassword and lands on the splash screen with the new account's session stored.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import cmt.bratavik.com.lite.module.AfterRegisterActivity;
import cmt.bratavik.com.lite.module.ErrorMsgActivity;
import cmt.bratavik.com.lite.module.GetVerifyCodeActivity;
import cmt.bratavik.com.lite.module.RegisterOrForgetActivity;
import cmt.bratavik.com.lite.module.SplashActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Accounts;
import server.LoginEndpoints;
import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Stops after clicking next, so each caller waits for the screen or dialog that it expects.
     */
    private static Activity registerScreen(String phone) {
        Activity login = AppDriver.start();
        Screens.click(login, R.id.register);
        Activity register = AppDriver.next(login, 3000);
        assertEquals(RegisterOrForgetActivity.class, register.getClass());
        Screens.type(register, R.id.phone_et, phone);
        Screens.click(register, R.id.next);
        return register;
    }

    @Test
    public void registeringAPhoneWithItsSmsCodeAndAPasswordLandsLoggedIn() throws Exception {
        Activity register = registerScreen("13933331111");
        Activity code = AppDriver.next(register, 5000);
        assertEquals(GetVerifyCodeActivity.class, code.getClass());

        Activity setPwd = Screens.setPassword(code, "13933331111", "abcd1234");
        Activity splash = AppDriver.next(setPwd, 5000);
        assertEquals(SplashActivity.class, splash.getClass());
        // The is_from_register extra marks the splash screen as reached through registration.
        assertTrue(splash.getIntent().getBooleanExtra("is_from_register", false));

        // The account did not exist before this test, so byPhone finding it proves that
        // registration created it on the server side.
        Accounts.User account = Accounts.byPhone("13933331111");
        assertEquals("abcd1234", account.password);
        assertEquals(account.uid, Screens.currentUser().getUserId());
        assertEquals(account.token, Screens.currentUser().getToken());
    }

    @Test
    public void aPhoneThatHasAnAccountShowsTheAccountExistsPageWhoseBackGoesToLogin() {
        Accounts.add("13933332222", "abcd1234");
        Activity register = registerScreen("13933332222");
        Activity error = AppDriver.next(register, 5000);
        assertEquals(ErrorMsgActivity.class, error.getClass());
        assertEquals(error.getString(R.string.account_exist_hint, "13933332222"),
                ((TextView) error.findViewById(R.id.msg)).getText().toString());

        // One back press from the error page must finish both it and the register page and bring
        // up login.
        error.onBackPressed();
        assertTrue(error.isFinishing());
        assertTrue(register.isFinishing());
        assertEquals(LoginActivity.class, AppDriver.next(error, 3000).getClass());
    }

    @Test
    public void aPhoneRegisteredThroughWeChatIsAskedToUseWeChatLogin() {
        // A null password is the account form that the test expects to trigger the WeChat-login
        // dialog.
        Accounts.add("13933333333", null);
        registerScreen("13933333333");
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("请使用微信登录", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        Activity code = AppDriver.next(registerScreen("13933334444"), 5000);
        String sent = LoginEndpoints.lastSmsCode("13933334444");
        // Types a code that cannot match the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        Screens.type(code, R.id.verify_code, sent.equals("000000") ? "111111" : "000000");
        Screens.click(code, R.id.confirm);

        AppDriver.waitForToast("验证码错误", 5000);
        assertEquals("验证码错误", AppDriver.toast());
    }

    @Test
    public void aPasswordAgainstTheRulesIsRefusedWithADialog() {
        Activity code = AppDriver.next(registerScreen("13933335555"), 5000);
        // The password is all digits; the test expects a dialog and no driverRegisterSetPassword
        // call.
        Activity setPwd = Screens.setPassword(code, "13933335555", "12345678");

        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(null, AppDriver.server().lastCall("driverRegisterSetPassword"));
    }

    @Test
    public void theAfterRegisterPageShowsItsText() {
        // Called for its effect before the page launches; the returned value is not used.
        AppDriver.server();
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), AfterRegisterActivity.class));
        assertTrue(AppDriver.describe(page).contains(page.getString(R.string.login_after_register)));
    }
}
