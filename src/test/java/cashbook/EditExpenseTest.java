/*
 * Tests the single-expense screen opened from a row of the home list. openExpense seeds one 120.50
 * fuel bill dated today, opens the home and taps its only bill. It stores the home in a static
 * field that backHome and homeTotal read, so it must run before either. Tests cover saving an
 * edited amount and sending the result back to the home, deleting after confirmation, and adding a
 * photo that is uploaded without closing the screen.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.cashbook.CashbookDetailNewActivity;
import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L5: one expense opened from the home: edit it, delete it, add a photo to it. */
@RunWith(RobolectricTestRunner.class)
public class EditExpenseTest {

    /**
     * Set by openExpense and read by backHome and homeTotal, so each test must call openExpense
     * first.
     */
    static Activity home;

    /** The home with one fuel expense of 120.50 today; its row opens the expense. */
    static Activity openExpense(Accounts.User user) {
        // Amount 12050 is in hundredths and is shown as "120.50"; the bill is dated today so it
        // appears in the home's first day group.
        CashbookEndpoints.addBill(user.uid, "101", Books.today() + " 08:00:00", 12050, "A12345", "ORG1");
        home = Books.openHome();
        RecyclerView days = home.findViewById(R.id.rvlist);
        AppDriver.waitFor(() -> days.getChildCount() == 1, 5000);
        // The day row holds its own nested RecyclerView that reuses the id rvlist, so this lookup
        // is scoped to the first day's view.
        RecyclerView bills = days.getChildAt(0).findViewById(R.id.rvlist);
        Books.click(bills.getChildAt(0));
        Activity detail = AppDriver.next(home, 5000);
        assertEquals(CashbookDetailNewActivity.class, detail.getClass());
        return detail;
    }

    /** Hands the closed expense screen's result back to the home. */
    static void backHome(Activity detail) {
        // Takes the request the home started for a result, so receiveResult can pair it with the
        // closed screen's result code and intent.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    static String homeTotal() {
        RecyclerView days = home.findViewById(R.id.rvlist);
        // Returns null when the home shows no day rows, so the waitFor comparison below just keeps
        // polling.
        return days.getChildCount() == 0 ? null
                : ((TextView) days.getChildAt(0).findViewById(R.id.costPrice)).getText().toString();
    }

    @Test
    public void editingTheAmountUpdatesTheExpenseAndTheHomeTotal() {
        Accounts.User user = Books.driverWithCar();
        Activity detail = openExpense(user);
        EditText amount = detail.findViewById(R.id.cashbook_add_amount);
        assertEquals("120.50", amount.getText().toString());
        amount.setText("99");
        Books.click(detail, R.id.cashbook_save_btn);
        AppDriver.waitFor(detail::isFinishing, 5000);
        // Saving an edit is expected to finish with result code 10002, distinct from the 10001 the
        // delete test expects.
        assertEquals(10002, shadowOf(detail).getResultCode());
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        // "99" typed into the field is stored as 9900 hundredths, and the category stays "101".
        assertEquals(9900, bill.amount);
        assertEquals("101", bill.category);
        backHome(detail);
        String expected = home.getString(R.string.expand_label2, "99.00");
        // The home refreshes asynchronously after receiving the result, so the total is polled
        // until it reads 99.00.
        AppDriver.waitFor(() -> expected.equals(homeTotal()), 5000);
        assertEquals(expected, homeTotal());
    }

    @Test
    public void deletingAfterConfirmingRemovesTheExpense() {
        Accounts.User user = Books.driverWithCar();
        Activity detail = openExpense(user);
        Books.click(detail, R.id.delBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Books.click(confirm.findViewById(R.id.right));
        AppDriver.waitFor(detail::isFinishing, 5000);
        assertEquals(10001, shadowOf(detail).getResultCode());
        assertEquals(0, CashbookEndpoints.bills(user.uid).size());
        assertEquals(detail.getString(R.string.cashbook_delete_success), AppDriver.toast());
    }

    @Test
    public void aPhotoAddedToAnExpenseIsUploadedAtOnce() throws Exception {
        Accounts.User user = Books.driverWithCar();
        // The camera permission is granted up front, so tapping the photo cell goes straight to
        // the capture option.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        AppDriver.keepStorage();
        Activity detail = openExpense(user);
        AddPhotoView photos = detail.findViewById(R.id.cashbook_add_photo_view);
        RecyclerView cells = detail.findViewById(R.id.add_photo_list);
        Books.click(cells.getChildAt(0).findViewById(R.id.cashbook_item_photo));
        Books.click(ShadowDialog.getLatestDialog().findViewById(R.id.capture_opt));
        // Takes the camera intent the screen started, without running any camera.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Writes a JPEG where the view expects the capture before delivering RESULT_OK, with no
        // data intent attached.
        Books.writeJpeg(photos.photoPath);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        // Waits for the upload to reach the server record rather than for any save action.
        AppDriver.waitFor(() -> bill.photos.size() == 1, 5000);
        assertEquals(1, bill.photos.size());
        assertEquals("1", AppDriver.server().lastCall("bill/photo").param("delState"));
        AppDriver.waitFor(() -> photos.getPhotoList().size() == 1, 5000);
        // The view's photo list must equal the server's photo list after the upload.
        assertEquals(bill.photos, photos.getPhotoList());
        // Uploading a photo must leave the expense screen open.
        assertTrue(!detail.isFinishing());
        AppDriver.idle();
        // After idling, the first cell now shows its delete icon because it holds a photo.
        assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.cashbook_item_photo_delete).getVisibility());
    }
}
