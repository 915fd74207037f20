/*
 * Drives the payee bank card form and the bank search. The bank is matched from the card number's
 * prefix against three banks seeded before each test, and a bank the server marks as not payable
 * is refused with a toast. The bank can also be chosen in BankSearchActivity by name. openCard
 * makes the user a verified driver and opens the form for ID. enterCardNumber types the number and
 * moves the focus away, as a user does before the lookup. The first test checks the saved payee
 * fields on the server's driver record.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cmt.bratavik.com.lite.module.verification.BankSearchActivity;
import cmt.bratavik.com.lite.module.verification.CardInfoActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static verification.DriverFormTest.text;

/** H8/H9/H13: the payee bank card form (edited later from the card screen) and the bank search. */
@RunWith(RobolectricTestRunner.class)
public class CardFormTest {

    /**
     * The driver's identity number; the form is opened for it and the saved payee is read from its
     * driver record.
     */
    static final String ID = "110101199001011234";

    @Before
    public void freshServer() throws Exception {
        VerifyGuideTest.freshStart();
        // Each bank has a card prefix. The third is added with false, and its name is the one the
        // refusal toast shows.
        VerificationEndpoints.addBank("中国工商银行", "622202", true, null);
        VerificationEndpoints.addBank("中国建设银行", "621700", true, null);
        VerificationEndpoints.addBank("招商银行", "621483", false, "招商银行");
    }

    static Activity openCard(Accounts.User user) {
        VerificationEndpoints.verifiedDriver(user, "张三", ID);
        // Here "extra.data" is the driver's ID string itself.
        Activity card = AppDriver.launch(new Intent(AppDriver.app(), CardInfoActivity.class).putExtra("extra.data", ID));
        // The form's views are polled for up to 15 s before a test uses them.
        AppDriver.waitFor(() -> card.findViewById(R.id.info_bank_card_no) != null, 5000);
        return card;
    }

    /** Types the card number and leaves the field, as the user does before the bank is looked up. */
    static void enterCardNumber(Activity card, String number) {
        EditText cardNo = card.findViewById(R.id.info_bank_card_no);
        // The number field takes the focus before its text is set, and then gives it to the ID
        // field, so the number field loses focus as it does after typing.
        cardNo.requestFocus();
        cardNo.setText(number);
        card.findViewById(R.id.info_id_card_no).requestFocus();
        AppDriver.idle();
    }

    @Test
    public void theBankIsFoundFromTheCardNumberAndThePayeeIsSaved() {
        Accounts.User user = Session.loggedIn();
        Activity card = openCard(user);
        // The submit button reads Save, since the card is edited here.
        assertEquals(card.getString(R.string.save), text(card, R.id.next_to_sign));
        ((EditText) card.findViewById(R.id.info_bank_name)).setText("李四");
        // 6222021234567890123 starts with 622202, the first bank's prefix, so the bank field fills
        // with 中国工商银行.
        enterCardNumber(card, "6222021234567890123");
        AppDriver.waitFor(() -> "中国工商银行".equals(text(card, R.id.info_bank)), 10000);
        assertEquals("中国工商银行", text(card, R.id.info_bank));
        ((EditText) card.findViewById(R.id.info_id_card_no)).setText("110101199202022345");
        ((EditText) card.findViewById(R.id.info_phone_num)).setText("13911112222");
        card.findViewById(R.id.next_to_sign).performClick();

        // The save goes to the server, so the finish is polled for up to 30 s.
        AppDriver.waitFor(card::isFinishing, 10000);
        assertTrue(card.isFinishing());
        Map<String, Object> driver = VerificationEndpoints.driver(ID);
        assertEquals("李四", driver.get("payeeName"));
        assertEquals("6222021234567890123", driver.get("payeeBankCardNumber"));
        assertEquals("中国工商银行", driver.get("payeeBankName"));
        assertEquals("110101199202022345", driver.get("payeeCard"));
        assertEquals("13911112222", driver.get("payeeMobile"));
    }

    @Test
    public void aCardOfABankPaymentsCannotGoToIsRefused() {
        Accounts.User user = Session.loggedIn();
        Activity card = openCard(user);
        // 6214830000000001 starts with 621483, the prefix of the bank added with false; the toast
        // names that bank and the bank field stays empty.
        enterCardNumber(card, "6214830000000001");
        AppDriver.waitForToast(card.getString(R.string.format_bank_card_not_support, "招商银行"), 10000);
        assertEquals(card.getString(R.string.format_bank_card_not_support, "招商银行"), AppDriver.toast());
        assertEquals("", text(card, R.id.info_bank));
    }

    @Test
    public void theBankCanBeSearchedByName() {
        Accounts.User user = Session.loggedIn();
        Activity card = openCard(user);
        card.findViewById(R.id.info_bank).performClick();
        // Tapping the bank field starts BankSearchActivity for a result, and next launches it.
        Activity search = AppDriver.next(card, 3000);
        assertEquals(BankSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_content)).setText("建设");
        ListView list = search.findViewById(R.id.search_list);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0, 10000);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("中国建设银行", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the row sets the search screen's result and finishes it at once.
        assertTrue(search.isFinishing());
        // Activities launched on their own get no results from each other, so the card screen is
        // handed the search's result code and intent against the request it made.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppDriver.idle();
        assertEquals("中国建设银行", text(card, R.id.info_bank));
    }
}
