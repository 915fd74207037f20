/*
 * Tests the older home screen, which groups bills by month, then day, then type, from a local
 * database filled from the server's list. It also tests the add form opened from that screen.
 * seedTwoMonths, openOldHome, localRows and day are shared helpers that CategoryDetailTest and
 * MonthlyReviewTest call, so the seeded amounts and the layout they read set up those tests too.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.database.CashbookDao;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.module.cashbook.CashbookActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddActivity;
import cmt.bratavik.com.lite.module.cashbook.view.CashbookChildView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L2: the old home, grouped from the local database that caches the server list; L4: its add form. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /** The old home (launched from its manifest entry: nothing in the app starts it), loaded. */
    static Activity openOldHome() {
        Activity home = AppDriver.launch(Books.intent(CashbookActivity.class));
        ExpandableListView list = home.findViewById(R.id.cashbook_list);
        // the list waits for the icon font, then shows the local book; the refresh that the first
        // open starts brings the server's list
        AppDriver.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0, 5000);
        return home;
    }

    /** The local cashbook rows. */
    static List<CashbookDao> localRows() throws Exception {
        // Each getHelper here is paired with releaseHelper in finally, which keeps OrmLite's
        // helper reference count balanced even when the query throws.
        OrmDBHelper helper = OpenHelperManager.getHelper(AppDriver.app(), OrmDBHelper.class);
        try {
            return helper.getDao(CashbookDao.class).queryForAll();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** The day rows the list shows. */
    static CashbookChildView day(Activity home, int index) {
        ExpandableListView list = home.findViewById(R.id.cashbook_list);
        // Counts only day rows and skips month headers; the post-increment compares the count
        // before adding to it, so index 0 returns the first day row.
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof CashbookChildView && seen++ == index) {
                return (CashbookChildView) row;
            }
        }
        // Null when fewer attached day rows exist than index + 1.
        return null;
    }

    static void seedTwoMonths(Accounts.User user) {
        // Four bills in hundredths: 120.50 and 10.00 of type 101 and 30.00 of type 102 on one day,
        // plus 25.00 of type 105 in another month. The month-picker test reads that last bill as
        // the month before.
        CashbookEndpoints.addBill(user.uid, "101", Books.time(0, 2, 8), 12050, "A12345", "ORG1");
        CashbookEndpoints.addBill(user.uid, "101", Books.time(0, 2, 9), 1000, "A12345", "ORG1");
        CashbookEndpoints.addBill(user.uid, "102", Books.time(0, 2, 10), 3000, "A12345", "ORG1");
        CashbookEndpoints.addBill(user.uid, "105", Books.time(1, 20, 12), 2500, "A12345", "ORG1");
    }

    @Test
    public void theServerListIsCachedAndShownByMonthDayAndType() throws Exception {
        Accounts.User user = Books.driverWithCar();
        seedTwoMonths(user);
        Activity home = openOldHome();
        ExpandableListView list = home.findViewById(R.id.cashbook_list);
        // The four seeded bills fall into two month groups.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // All four server bills are cached locally after the first open.
        assertEquals(4, localRows().size());
        assertEquals("4", AppDriver.server().lastCall("bill/list").param("direction"));
        CashbookChildView firstDay = day(home, 0);
        // The first day's total, 120.50 + 10.00 + 30.00 = 160.50.
        assertEquals(home.getString(R.string.expand_label2, "160.50"),
                ((TextView) firstDay.findViewById(R.id.cashbook_day_totalcount)).getText().toString());
        // one row per type: fuel (two bills) and toll
        assertEquals(2, ((android.widget.LinearLayout) firstDay.findViewById(R.id.cashbook_day_detail)).getChildCount());
    }

    @Test
    public void theOldAddFormSavesAnExpense() {
        Accounts.User user = Books.driverWithCar();
        Activity home = openOldHome();
        Books.click(home, R.id.cashbook_add_btn);
        Activity form = AppDriver.next(home, 5000);
        assertEquals(CashbookAddActivity.class, form.getClass());
        // Waits for the car number to fill in before saving.
        AppDriver.waitFor(() -> "A12345".contentEquals(((TextView) form.findViewById(R.id.carnum)).getText()), 5000);
        // The type at position 2 is expected to be saved as category "103".
        Books.pickType(form, 2);
        ((EditText) form.findViewById(R.id.cashbook_add_amount)).setText("42");
        Books.click(form, R.id.cashbook_save_btn);
        // Polls until the guide dialog, the one holding msg1, is on screen, since other dialogs
        // may be shown first.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg1) != null, 5000);
        // the first time, the guide shows; leaving it closes the form
        Books.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        // "42" is stored as 4200 hundredths.
        assertEquals(4200, bill.amount);
        assertEquals("103", bill.category);
    }
}
