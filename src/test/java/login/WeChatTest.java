/*
 * Covers WeChat sign-in end to end. weChatAuthorises builds the authorisation response WeChat
 * would send, carrying a code that LoginEndpoints ties to a union id, and delivers it to
 * WXEntryActivity through the SDK's message channel. A union id already bound to a phone signs in
 * through the login screen. An unbound one goes through BindAccountActivity and BindNextActivity,
 * where the six code boxes are filled from the SMS code the server last sent. Tests check the
 * resulting user and token, the union id sent with the verified code, and the refusal of a wrong
 * code.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.wechat.activity.BindAccountActivity;
import cmt.bratavik.com.lite.module.wechat.activity.BindNextActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.chinawayltd.wlhy.hailuuo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.LoginEndpoints;
import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /** WeChat answers the app's sign-in request: the user consented, WeChat issued a code. */
    private static void weChatAuthorises(String unionId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code comes from LoginEndpoints, so the server side can map it back to unionId when
        // the app exchanges it.
        resp.code = LoginEndpoints.weChatAuthCode(unionId);
        resp.state = "driver_min";
        Bundle bundle = new Bundle();
        // Serialises the response fields into the bundle that the message carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppDriver.app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(AppDriver.app(), args);
    }

    private static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep what it polled. getNextStartedActivity removes each
        // intent it returns, so the first non-null result has to be stored, not read again.
        AppDriver.waitFor(() -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    @Test
    public void aBoundWeChatAccountSignsInThroughTheLoginScreen() {
        Accounts.User account = Accounts.add("13922221111", "abcd1234");
        LoginEndpoints.bindWeChat("union-bound", account.phone);
        Activity login = AppDriver.start();
        weChatAuthorises("union-bound");
        Activity entry = AppDriver.next(login, 3000);
        assertEquals(WXEntryActivity.class, entry.getClass());

        // WXEntryActivity hands the result back by starting LoginActivity and finishing.
        // Robolectric only records that start, so the test delivers the intent to the running
        // login screen itself.
        Intent back = nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        Screens.deliverNewIntent(login, back);

        Activity main = AppDriver.next(login, 3000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(account.uid, Screens.currentUser().getUserId());
        assertEquals(account.token, Screens.currentUser().getToken());
    }

    private static final int[] CODE_BOXES = {R.id.code_edit1, R.id.code_edit2, R.id.code_edit3,
            R.id.code_edit4, R.id.code_edit5, R.id.code_edit6};

    /** An unbound WeChat user signs in, enters the phone to bind, and gets to the SMS code step. */
    private static Activity bindNextFor(String unionId, String phone) {
        Activity login = AppDriver.start();
        weChatAuthorises(unionId);
        Activity entry = AppDriver.next(login, 3000);
        Activity bind = AppDriver.next(entry, 5000);
        assertEquals(BindAccountActivity.class, bind.getClass());
        Screens.type(bind, R.id.phone_edit, phone);
        Screens.click(bind, R.id.submit_button);
        Activity bindNext = AppDriver.next(bind, 3000);
        assertEquals(BindNextActivity.class, bindNext.getClass());
        // The bind-next screen is returned only once the server holds an SMS code for the phone,
        // so callers can read that code at once.
        AppDriver.waitFor(() -> LoginEndpoints.lastSmsCode(phone) != null, 5000);
        return bindNext;
    }

    /**
     * Writes one character into each of the six boxes in order. code must have at least six
     * characters, or substring throws.
     */
    private static void typeCode(Activity bindNext, String code) {
        for (int i = 0; i < 6; i++) {
            Screens.type(bindNext, CODE_BOXES[i], code.substring(i, i + 1));
        }
    }

    @Test
    public void anUnboundWeChatAccountBindsAPhoneWithAnSmsCodeAndSignsIn() {
        Activity bindNext = bindNextFor("union-new", "13922223333");
        typeCode(bindNext, LoginEndpoints.lastSmsCode("13922223333"));
        Screens.click(bindNext, R.id.submit_button);

        Activity main = AppDriver.next(bindNext, 5000);
        assertEquals(MainActivity.class, main.getClass());
        Accounts.User account = Accounts.byPhone("13922223333");
        assertEquals(account.uid, Screens.currentUser().getUserId());
        assertEquals(account.token, Screens.currentUser().getToken());
        assertEquals("union-new", AppDriver.server().lastCall("verifiedCode").param("unionId"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
        Activity bindNext = bindNextFor("union-x", "13922224444");
        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 was the
        // code sent.
        typeCode(bindNext, LoginEndpoints.lastSmsCode("13922224444").equals("000000") ? "111111" : "000000");
        Screens.click(bindNext, R.id.submit_button);

        AppDriver.waitForToast("验证码错误", 5000);
        assertEquals("验证码错误", AppDriver.toast());
        assertNull(Screens.currentUser());
    }
}
