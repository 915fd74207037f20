/*
 * Tests picking a stop point for an expense. openStops opens the add form, taps its date row to
 * open the stop list, and waits for rows. It keeps the form in a static field so a test can hand
 * the stop list's result back to it. One test picks a stop and saves an expense carrying its
 * address and date. The other checks the list loads ten stops per page.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.CashBookTimeSelectActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L10: picking the stop point of an expense from the car's stops, page by page. */
@RunWith(RobolectricTestRunner.class)
public class StopPointTest {

    /**
     * Set by openStops; read after the stop list closes, to deliver its result back to the form.
     */
    static Activity form;

    /** The stop list, opened from the date row of the add form. */
    static Activity openStops() {
        form = Books.openForm();
        Books.click(form, R.id.cashbook_add_time_container);
        Activity stops = AppDriver.next(form, 5000);
        assertEquals(CashBookTimeSelectActivity.class, stops.getClass());
        ListView list = stops.findViewById(R.id.stop_point_lv);
        // Polls until at least one stop row is loaded from the server.
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0, 5000);
        return stops;
    }

    @Test
    public void aPickedStopPointGoesOnTheExpense() {
        Accounts.User user = Books.driverWithCar();
        CashbookEndpoints.addStop("ORG1", "A12345", "2024-03-02 09:15:00", "40 min", 30.2, 104.3, "Toll gate East");
        CashbookEndpoints.addStop("ORG1", "A12345", "2024-03-01 18:00:00", "2 h", 30.1, 104.2, "Depot West");
        Activity stops = openStops();
        ListView list = stops.findViewById(R.id.stop_point_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is expected to be the older stop, "Depot West".
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(stops.isFinishing());
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        // Hands the stop list's result back to the form through the request the form started.
        shadowOf(form).receiveResult(opened, shadowOf(stops).getResultCode(), shadowOf(stops).getResultIntent());
        assertEquals("Depot West", ((TextView) form.findViewById(R.id.stop_point_address)).getText().toString());
        // The form shows the stop's time without seconds.
        assertEquals("2024-03-01 18:00", ((TextView) form.findViewById(R.id.cashbook_add_time)).getText().toString());
        Books.pickType(form, 0);
        Books.type(form, R.id.cashbook_add_amount, "15");
        Books.click(form, R.id.cashbook_save_btn);
        AppDriver.waitFor(form::isFinishing, 5000);
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        assertEquals("Depot West", bill.stopAddr);
        // The saved end time keeps the stop's date but sets the time of day to midnight.
        assertEquals("2024-03-01 00:00:00", bill.endTime);
    }

    @Test
    public void theStopsComeTenAPage() {
        Books.driverWithCar();
        // Adds 15 stops on days 10 to 24; starting at 10 keeps every day two digits, so the date
        // strings need no padding.
        for (int i = 10; i < 25; i++) {
            CashbookEndpoints.addStop("ORG1", "A12345", "2024-03-" + i + " 12:00:00", "5 min", 30, 104, "Stop " + i);
        }
        Activity stops = openStops();
        ListView list = stops.findViewById(R.id.stop_point_lv);
        // Only the first page of 10 shows before loading more.
        assertEquals(10, list.getAdapter().getCount());
        ((SmartRefreshLayout) stops.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The second page brings the remaining 5, so the list reaches 15.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 15, 5000);
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("2", AppDriver.server().lastCall("bill/truckStop").param("pageNo"));
    }
}
