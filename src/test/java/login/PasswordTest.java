/*
 * Covers password recovery and change under Robolectric. Reset either follows an SMS code from the
 * forget screen or three security questions on a pager, and both end on SetPwdActivity and then
 * login. Change runs from settings for a logged-in Session user. Tests confirm the result in the
 * Accounts record, in the toast and in the number of calls AppDriver.server() recorded.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import cmt.bratavik.com.lite.module.ChangePwdActivity;
import cmt.bratavik.com.lite.module.ErrorMsgActivity;
import cmt.bratavik.com.lite.module.GetVerifyCodeActivity;
import cmt.bratavik.com.lite.module.RegisterOrForgetActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.password.ForgetPwdQuestionActivity;
import cmt.bratavik.com.lite.module.password.SetPwdActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.LoginEndpoints;
import server.StandInServer;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeThenLoginOpens() {
        Accounts.User account = Accounts.add("13944441111", "abcd1234");
        Activity login = AppDriver.start();
        // Nothing is typed on the forget screen, so clicking next there works only if the phone
        // entered on login is carried over.
        Screens.type(login, R.id.account, account.phone);
        Screens.click(login, R.id.forget_pwd);
        Activity forget = AppDriver.next(login, 3000);
        assertEquals(RegisterOrForgetActivity.class, forget.getClass());
        Screens.click(forget, R.id.next);
        Activity code = AppDriver.next(forget, 5000);
        assertEquals(GetVerifyCodeActivity.class, code.getClass());

        // setPassword enters the last SMS code the server issued for this phone, then the new
        // password twice.
        Activity setPwd = Screens.setPassword(code, account.phone, "wxyz5678");

        Activity back = AppDriver.next(setPwd, 5000);
        assertEquals(LoginActivity.class, back.getClass());
        assertEquals(setPwd.getString(R.string.change_succes), AppDriver.toast());
        // account.password is read from the server-side record, so this proves that the reset
        // reached the server.
        assertEquals("wxyz5678", account.password);
    }

    @Test
    public void anUnknownPhoneGetsNoCodeAndTheServersMessage() {
        Activity login = AppDriver.start();
        Screens.click(login, R.id.forget_pwd);
        Activity forget = AppDriver.next(login, 3000);
        Screens.type(forget, R.id.phone_et, "13944442222");
        Screens.click(forget, R.id.next);

        AppDriver.waitForToast("该手机号未注册", 5000);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(forget, AppDriver.next(forget, 300));
        // A null last code shows that no SMS was issued for the unknown number.
        assertNull(LoginEndpoints.lastSmsCode("13944442222"));
    }

    private static Activity questionsFor(String phone) {
        // Three pages of three choices each; the right answers are the second, the third and the
        // first choices, which are positions 1, 2 and 0.
        LoginEndpoints.setQuestions(phone, Arrays.asList(
                Arrays.asList("京A12345", "沪B54321", "粤C11111"),
                Arrays.asList("2018", "2019", "2020"),
                Arrays.asList("北京", "上海", "广州")), "沪B54321", "2020", "北京");
        // Called only for its effect before the screen launches; the returned value is not kept.
        AppDriver.server();
        Intent intent = new Intent(AppDriver.app(), ForgetPwdQuestionActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("activity_type", "password");
        Activity questions = AppDriver.launch(intent);
        AppDriver.waitFor(() -> questions.findViewById(R.id.question_list) != null, 5000);
        return questions;
    }

    /** Picks one choice on each of the three pages. */
    private static void pick(Activity questions, int... positions) {
        androidx.viewpager.widget.ViewPager pager = questions.findViewById(R.id.pager);
        // Always walks three pages, so positions needs at least three entries.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            AppDriver.idle();
            // The tag android:switcher:<pager id>:<page> is how FragmentPagerAdapter names its
            // pages; the fragment is found only after setCurrentItem and idle have created it.
            ListView list = ((FragmentActivity) questions).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
                    .getView().findViewById(R.id.question_list);
            // The row view, its position and an id of 0 are passed as a real tap would pass them.
            list.performItemClick(list.getChildAt(positions[page]), positions[page], 0);
            AppDriver.idle();
        }
    }

    /** The phone the app sent in its encrypted JSON "data" field. */
    private static String phoneSentIn(StandInServer.Call call) throws Exception {
        // path("phone").asText() yields an empty string, not null, when the field is absent.
        return StandInServer.JSON.readTree(call.decrypted("data")).path("phone").asText();
    }

    @Test
    public void rightSecurityAnswersLeadToSettingANewPassword() throws Exception {
        Accounts.User account = Accounts.add("13944443333", "abcd1234");
        Activity questions = questionsFor(account.phone);
        // 1, 2, 0 matches the answers given to setQuestions, so confirm must become enabled.
        pick(questions, 1, 2, 0);
        assertTrue(questions.findViewById(R.id.confirm).isEnabled());
        Screens.click(questions, R.id.confirm);

        Activity setPwd = AppDriver.next(questions, 5000);
        assertEquals(SetPwdActivity.class, setPwd.getClass());
        assertEquals("13944443333", phoneSentIn(AppDriver.server().lastCall("forgot/password/answer")));
        Screens.newPassword(setPwd, "wxyz5678");
        assertEquals(LoginActivity.class, AppDriver.next(setPwd, 5000).getClass());
        assertEquals("wxyz5678", account.password);
    }

    @Test
    public void aWrongSecurityAnswerShowsTheErrorPage() {
        Activity questions = questionsFor("13944444444");
        // Position 0 on the first page is a wrong answer, while the other two pages are right.
        pick(questions, 0, 2, 0);
        Screens.click(questions, R.id.confirm);

        Activity next = AppDriver.next(questions, 5000);
        assertEquals(ErrorMsgActivity.class, next.getClass());
        assertTrue(AppDriver.describe(next).contains(next.getString(R.string.question_error_hint)));
    }

    private static Activity changePwdScreen() {
        Activity settings = Screens.settings();
        Screens.click(settings, R.id.change_pwd_row);
        Activity change = AppDriver.next(settings, 3000);
        assertEquals(ChangePwdActivity.class, change.getClass());
        return change;
    }

    @Test
    public void changingThePasswordSendsTheOldAndTheNewOne() {
        Accounts.User account = Session.loggedIn();
        Activity change = changePwdScreen();
        Screens.type(change, R.id.current_pwd, account.password);
        Screens.type(change, R.id.new_pwd, "newpass99");
        Screens.type(change, R.id.check_new_pwd, "newpass99");
        Screens.click(change, R.id.confirm);

        AppDriver.waitFor(change::isFinishing, 5000);
        assertTrue(change.isFinishing());
        assertEquals(change.getString(R.string.modify_pwd_suc), AppDriver.toast());
        assertEquals("newpass99", account.password);
    }

    @Test
    public void aNewPasswordEqualToTheOldOneIsRefused() {
        Accounts.User account = Session.loggedIn();
        Activity change = changePwdScreen();
        // The call count is taken before typing, so an equal count afterwards proves that nothing
        // was sent.
        int sent = AppDriver.server().calls.size();
        // The closing check expects the password to remain pass1234, so this is also the logged-in
        // account's current password.
        Screens.type(change, R.id.current_pwd, "pass1234");
        Screens.type(change, R.id.new_pwd, "pass1234");
        Screens.type(change, R.id.check_new_pwd, "pass1234");
        Screens.click(change, R.id.confirm);

        assertEquals(change.getString(R.string.new_pwd_can_not_equal_old_pwd), AppDriver.toast());
        assertEquals(sent, AppDriver.server().calls.size());
        assertEquals("pass1234", account.password);
    }
}
