/*
 * Tests the screen that lists one type's bills for one day, reached by tapping the fuel row of the
 * first day on the old home. openFuelOfTheDay seeds four bills and navigates there. rows and rowOf
 * locate the list and a single row by the amount it shows. Each test then edits or deletes a bill
 * and checks the shown list, the server's records and the local cache.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.database.CashbookDao;
import cmt.bratavik.com.lite.module.cashbook.CashbookDetailActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L6: the bills of one type on one day, opened from the old home: edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryDetailTest {

    /** The fuel bills of the first day (120.50 and 10.00), opened from the old home. */
    static Activity openFuelOfTheDay(Accounts.User user) {
        // Seeds two fuel bills on the first day (120.50 and 10.00) plus one other bill that day
        // and one in another month, so the detail screen must filter by both day and type.
        OldHomeTest.seedTwoMonths(user);
        Activity home = OldHomeTest.openOldHome();
        LinearLayout types = OldHomeTest.day(home, 0).findViewById(R.id.cashbook_day_detail);
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = types.getChildAt(i).findViewById(R.id.cashbook_category_name);
            // Every row named "fuel" is tapped, since the loop has no break; the seed puts exactly
            // one fuel row on that day.
            if ("fuel".contentEquals(name.getText())) {
                Books.click(types.getChildAt(i));
            }
        }
        Activity detail = AppDriver.next(home, 5000);
        // Fails early if the tap opened some other screen.
        assertEquals(CashbookDetailActivity.class, detail.getClass());
        return detail;
    }

    static ListView rows(Activity detail) {
        return detail.findViewById(R.id.cashbook_detail_list_view);
    }

    /** The row that shows the amount. */
    static View rowOf(Activity detail, String amount) {
        // Only the row views currently attached to the list are searched, not every adapter
        // position.
        for (int i = 0; i < rows(detail).getChildCount(); i++) {
            View row = rows(detail).getChildAt(i);
            if (amount.contentEquals(((EditText) row.findViewById(R.id.cashbook_detail_amount)).getText())) {
                return row;
            }
        }
        // With no matching amount the result is null, and callers that chain findViewById on it
        // then fail with a NullPointerException.
        return null;
    }

    @Test
    public void theDayShowsItsBillsOfTheTypeWithTheirTotal() {
        Accounts.User user = Books.driverWithCar();
        Activity detail = openFuelOfTheDay(user);
        // Two rows: the 120.50 and 10.00 fuel bills, without the other bill of that day.
        assertEquals(2, rows(detail).getAdapter().getCount());
        // 120.50 + 10.00 = 130.50, formatted through the same string resource the app uses.
        assertEquals(detail.getString(R.string.expand_label2, "130.50"),
                ((TextView) detail.findViewById(R.id.cashbook_item_total_amount)).getText().toString());
    }

    @Test
    public void anEditedAmountIsSentWithSave() {
        Accounts.User user = Books.driverWithCar();
        Activity detail = openFuelOfTheDay(user);
        // The first tap on the title's right button comes before the amount field is changed; the
        // second, after the change, is the one followed by the bill/update call.
        Books.click(detail, R.id.title_right_btn);
        EditText amount = rowOf(detail, "120.50").findViewById(R.id.cashbook_detail_amount);
        amount.setText("12.5");
        Books.click(detail, R.id.title_right_btn);
        AppDriver.waitFor(() -> AppDriver.server().lastCall("bill/update") != null, 5000);
        // only the changed bill goes to the server
        String sent = AppDriver.server().lastCall("bill/update").param("updateContent");
        // "12.5" is sent as 1250 hundredths, and the edited bill's old value 12050 must not appear
        // in the payload.
        assertTrue(sent, sent.contains("\"costPrice\":1250") && !sent.contains("12050"));
        // The server applies the change to the first seeded bill, which held 120.50.
        assertEquals(1250, CashbookEndpoints.bills(user.uid).get(0).amount);
    }

    @Test
    public void aDeletedBillLeavesTheServerAndTheLocalBook() throws Exception {
        Accounts.User user = Books.driverWithCar();
        Activity detail = openFuelOfTheDay(user);
        // Captures the id of the first seeded bill, the 120.50 one that is deleted below, to look
        // for it in the cache afterwards.
        String billId = CashbookEndpoints.bills(user.uid).get(0).billId;
        Books.click(detail, R.id.title_right_btn);
        Books.click(rowOf(detail, "120.50").findViewById(R.id.cashbook_delete_btn));
        // Deletion happens only after the confirm dialog's right button is pressed.
        Books.click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        AppDriver.waitFor(() -> rows(detail).getAdapter().getCount() == 1, 5000);
        assertEquals(1, rows(detail).getAdapter().getCount());
        // Four seeded bills minus the deleted one leaves 3 on the server.
        assertEquals(3, CashbookEndpoints.bills(user.uid).size());
        List<CashbookDao> local = OldHomeTest.localRows();
        assertEquals(3, local.size());
        // The deleted bill's id must be gone from every cached row, not just reduce the count.
        for (CashbookDao row : local) {
            assertTrue(!billId.equals(row.getBillId()));
        }
    }
}
