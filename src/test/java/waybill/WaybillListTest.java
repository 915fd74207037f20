/*
 * Checks the list on the waybill tab. It covers which tab shows first and the status that tab
 * queries, loading a second page when the list is scrolled to its end, and a reload button after a
 * failed load. Waybills.waitForRows takes the activity, a tab index and the expected row count.
 * The server's call log records each request's parameters for the asserts.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G1: the waybill tab lists the driver's waybills by status, page by page. */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest {

    @Test
    public void theWaybillTabOpensOnTheWaybillsInTransit() {
        Accounts.User user = Session.loggedIn();
        // Only the first waybill, added with no status, should be listed on the opening tab. The
        // second has status 2 and both timestamps set.
        WaybillEndpoints.addWaybill(user, "licenseNumber", "浙A11111");
        WaybillEndpoints.addWaybill(user, "waybillStatus", 2, "actualShippingTime", 1L, "receiptTime", 2L);

        Activity main = Waybills.openTab();
        // Tab 1 is the one shown on opening, and the wait is for its single row.
        RecyclerView list = Waybills.waitForRows(main, 1, 1);

        assertEquals("浙A11111", Waybills.text(list.getChildAt(0), R.id.car_number_text));
        // The list request for this tab sends waybillStatus 10, not the status of either added
        // waybill.
        assertEquals("10", AppDriver.server().lastCall("QueryService.listSXB").param("waybillStatus"));
    }

    @Test
    public void scrollingToTheEndOfATabLoadsItsNextPage() {
        Accounts.User user = Session.loggedIn();
        // Adds twelve waybills with status 5. The first page holds PAGE_SIZE rows and the second
        // the remaining 12 minus PAGE_SIZE, so this case needs PAGE_SIZE below 12.
        for (int i = 0; i < 12; i++) {
            WaybillEndpoints.addWaybill(user, "waybillStatus", 5, "actualShippingTime", 1L, "receiptTime", 2L);
        }
        Activity main = Waybills.openTab();
        Waybills.selectTab(main, 2);
        RecyclerView list = Waybills.waitForRows(main, 2, WaybillEndpoints.PAGE_SIZE);
        assertEquals("1", AppDriver.server().lastCall("waybillStatus=5").param("pageNum"));

        list.scrollToPosition(WaybillEndpoints.PAGE_SIZE - 1);
        // The list is measured and laid out at 1080 by 1920 so its rows have positions. A
        // one-pixel scroll, stopped at once, then produces the scroll callbacks at the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12, 8000);

        assertEquals(12, list.getAdapter().getItemCount());
        // After the scroll, the last status-5 request asks for page 2, following the page 1
        // request checked earlier.
        assertEquals("2", AppDriver.server().lastCall("waybillStatus=5").param("pageNum"));
    }

    @Test
    public void aListThatFailsToLoadOffersReload() {
        Accounts.User user = Session.loggedIn();
        // A gmtCreate that is not a number makes the first load fail, so the reload button
        // appears.
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "gmtCreate", "unreadable");
        Activity main = Waybills.openTab();
        // Polls until tab 1's list exists and its reload button is shown.
        AppDriver.waitFor(() -> Waybills.list(main, 1) != null && reload(main).isShown(), 8000);
        assertTrue(reload(main).isShown());

        // Setting a numeric gmtCreate on the same record lets the reload succeed with one row.
        w.put("gmtCreate", 1L);
        reload(main).performClick();
        RecyclerView list = Waybills.waitForRows(main, 1, 1);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(reload(main).isShown());
    }

    private static View reload(Activity main) {
        // The reload button is found through the list's parent, so the two must share that parent.
        return ((View) Waybills.list(main, 1).getParent()).findViewById(R.id.reload_btn);
    }
}
