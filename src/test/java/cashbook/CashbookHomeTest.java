/*
 * Robolectric runs of the cashbook home screen. Bills are seeded on the test server at times
 * relative to now through Books.time, the home is opened, and the test waits for its asynchronous
 * loading. The assertions cover the day list, the total, loading more, what the add button opens,
 * and the rules entry of the title menu.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddCarNumActivity;
import cmt.bratavik.com.lite.util.Md5Util;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** L1: the cashbook home: totals, day pages of the last months, loading more, adding, the rules menu. */
@RunWith(RobolectricTestRunner.class)
public class CashbookHomeTest {

    /**
     * R.id.rvlist names both the home's day list and, inside each day row, the list of that day's
     * bills.
     */
    static RecyclerView list(Activity home) {
        return home.findViewById(R.id.rvlist);
    }

    @Test
    public void homeShowsTheTotalAndTheDaysOfTheLastMonths() {
        Accounts.User user = Books.driverWithCar();
        // Amounts are in hundredths. Two bills fall on day 2 of this month and one on day 20 of
        // last month, giving two day rows, and 12050 + 3000 + 2500 = 17550 is shown as "175.50".
        CashbookEndpoints.addBill(user.uid, "101", Books.time(0, 2, 8), 12050, "A12345", "ORG1");
        CashbookEndpoints.addBill(user.uid, "102", Books.time(0, 2, 9), 3000, "A12345", "ORG1");
        CashbookEndpoints.addBill(user.uid, "105", Books.time(1, 20, 12), 2500, "A12345", "ORG1");
        Activity home = Books.openHome();
        RecyclerView rv = list(home);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5000);
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView total = rv.getChildAt(0).findViewById(R.id.costPrice);
        assertEquals(home.getString(R.string.expand_label2, "175.50"), total.getText().toString());
        RecyclerView firstDay = rv.getChildAt(0).findViewById(R.id.rvlist);
        assertEquals(2, firstDay.getAdapter().getItemCount());
        // the icon font came from the server and is kept under its md5
        String font = CashbookIconManager.getInstance().getFontPath();
        // The font file's name equals the MD5 of its own contents plus ".ttf".
        assertEquals(new File(font).getName(), Md5Util.fileMd5(font) + ".ttf");
    }

    @Test
    public void loadingMoreAddsTheNextOlderMonth() {
        Accounts.User user = Books.driverWithCar();
        for (int m = 0; m < 7; m++) {
            // One bill every second month, from this month back to twelve months ago: seven bills
            // on seven different days.
            CashbookEndpoints.addBill(user.uid, "101", Books.time(m * 2, 3, 10), 1000, "A12345", "ORG1");
        }
        Activity home = Books.openHome();
        RecyclerView rv = list(home);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 5, 5000);
        // The first load shows five of the seven days. A single load-more adds exactly one older
        // day, and that request asks for months=1.
        assertEquals(5, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 6, 5000);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("1", AppDriver.server().lastCall("bill/list").param("months"));
    }

    @Test
    public void addingWithoutACarAsksForTheFirstCarNumber() {
        // A driver without a car, so the add button opens the first-car page instead of the form.
        Books.driver();
        Activity home = Books.openHome();
        Books.click(home, R.id.addCashbook);
        Activity next = AppDriver.next(home, 5000);
        assertEquals(CashbookAddCarNumActivity.class, next.getClass());
    }

    @Test
    public void addingWithACarOpensTheFormOnThatCar() {
        Books.driverWithCar();
        Activity form = Books.openForm();
        assertEquals("A12345", ((TextView) form.findViewById(R.id.carnum)).getText().toString());
        assertEquals("Fleet One", ((TextView) form.findViewById(R.id.orgName)).getText().toString());
    }

    @Test
    public void theMenuOpensTheRulesOfTheUsersFleetOnly() throws Exception {
        Books.driver();
        Activity home = Books.openHome();
        // The fleet is set after the home has opened, and the rules are looked up at tap time.
        // With no rules stored, the menu closes and nothing starts.
        Session.inFleet("ORG1");
        home.findViewById(R.id.title_right_btn).performClick();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item1).performClick();
        // no rules stored for the fleet: the menu closes and nothing opens
        assertEquals(false, popup.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once rules are stored, the same tap opens the web page and passes the stored address as
        // the "url" extra.
        Session.fleetRules("bill://", "http://web.example/rules/bill.html");
        home.findViewById(R.id.title_right_btn).performClick();
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.item1).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://web.example/rules/bill.html", page.getStringExtra("url"));
    }
}
