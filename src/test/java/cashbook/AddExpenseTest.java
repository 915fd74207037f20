/*
 * Robolectric runs of the add-expense form. Each test starts a fresh driver with car A12345 in
 * fleet ORG1 through Books and opens the form from the cashbook home. The tests fill it by typing,
 * tapping the type grid, scanning a QR code or taking a photo. They then read what the test server
 * stored through CashbookEndpoints, or the last toast when a save is refused.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L3: adding an expense on the new form (type, amount, date, address, remark, stop point). */
@RunWith(RobolectricTestRunner.class)
public class AddExpenseTest {

    @Test
    public void savingSendsTheExpenseAndClosesTheForm() {
        Accounts.User user = Books.driverWithCar();
        Activity form = Books.openForm();
        // Position 0 of the type grid is the type that the server stores as category "101".
        Books.pickType(form, 0);
        Books.type(form, R.id.cashbook_add_amount, "88.5");
        Books.type(form, R.id.cashbook_add_address, "Ring road 5");
        Books.type(form, R.id.cashbook_add_remark, "full tank");
        Books.click(form, R.id.cashbook_save_btn);
        // Saving goes through the server asynchronously, so the test waits up to 5 s for the form
        // to finish before checking the result code.
        AppDriver.waitFor(form::isFinishing, 5000);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<CashbookEndpoints.Bill> bills = CashbookEndpoints.bills(user.uid);
        assertEquals(1, bills.size());
        CashbookEndpoints.Bill bill = bills.get(0);
        assertEquals("101", bill.category);
        // The amount is stored in hundredths: the typed "88.5" becomes 8850.
        assertEquals(8850, bill.amount);
        // No date was picked, so the end time defaults to today at 00:00:00.
        assertEquals(Books.today() + " 00:00:00", bill.endTime);
        assertEquals("Ring road 5", bill.address);
        assertEquals("full tank", bill.remark);
        // The car and fleet were never touched on the form. They come from the car that
        // driverWithCar registered.
        assertEquals("A12345", bill.carnum);
        assertEquals("ORG1", bill.orgcode);
    }

    @Test
    public void theStopPointOfTheDayIsLookedUpAndSaved() {
        Accounts.User user = Books.driverWithCar();
        // The stop is one second after midnight today. The form looks up the day's stop on its own
        // when it opens, which is why the test waits for the address to appear.
        CashbookEndpoints.addStop("ORG1", "A12345", Books.today() + " 00:00:01", "35 min", 30.5, 104.1, "Service area North");
        Activity form = Books.openForm();
        TextView stop = form.findViewById(R.id.stop_point_address);
        AppDriver.waitFor(() -> "Service area North".contentEquals(stop.getText()), 5000);
        assertEquals("Service area North", stop.getText().toString());
        Books.pickType(form, 1);
        Books.type(form, R.id.cashbook_add_amount, "20");
        Books.click(form, R.id.cashbook_save_btn);
        AppDriver.waitFor(form::isFinishing, 5000);
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        assertEquals("Service area North", bill.stopAddr);
        // The latitude comes from the stop added above. It is compared as a float, within a
        // tolerance.
        assertEquals(30.5f, bill.lat, 0.001f);
    }

    @Test
    public void saveAndNewKeepsTheFormOpenAndEmptiesIt() {
        Accounts.User user = Books.driverWithCar();
        Activity form = Books.openForm();
        Books.pickType(form, 0);
        Books.type(form, R.id.cashbook_add_amount, "10");
        Books.click(form, R.id.cashbook_save_and_new_btn);
        // the first time, the guide shows; leaving it resets the form
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg1) != null, 5000);
        // The bill is already stored while the guide dialog is still showing, so the reset happens
        // only after the save.
        assertEquals(1, CashbookEndpoints.bills(user.uid).size());
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        Books.click(guide.findViewById(R.id.cancel));
        assertTrue(!form.isFinishing());
        assertEquals("", ((EditText) form.findViewById(R.id.cashbook_add_amount)).getText().toString());
        // -1 means no type is checked, which shows that the type grid was reset along with the
        // amount.
        assertEquals(-1, ((PagingGridView) form.findViewById(R.id.cashbook_type_selector)).getCheckedItemPosition());
        assertEquals(form.getString(R.string.add_another_cashbook_hint), AppDriver.toast());
    }

    @Test
    public void aPhotoTakenOnTheFormIsUploadedWithTheExpense() throws Exception {
        Accounts.User user = Books.driverWithCar();
        // With the camera permission already granted, the capture option starts the camera intent
        // directly, without first asking for permission.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        AppDriver.keepStorage();
        Activity form = Books.openForm();
        AddPhotoView photos = form.findViewById(R.id.cashbook_add_photo_view);
        RecyclerView cells = form.findViewById(R.id.add_photo_list);
        // Child 0 of the photo list is the cell that opens the capture-or-pick dialog.
        Books.click(cells.getChildAt(0).findViewById(R.id.cashbook_item_photo));
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        Books.click(choice.findViewById(R.id.capture_opt));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No real camera runs, so the test writes the JPEG at the path the view handed to the
        // camera. The RESULT_OK below then makes the view pick that file up.
        Books.writeJpeg(photos.photoPath);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, photos.getPhotoList().size());
        Books.pickType(form, 0);
        Books.type(form, R.id.cashbook_add_amount, "30");
        Books.click(form, R.id.cashbook_save_btn);
        AppDriver.waitFor(form::isFinishing, 5000);
        CashbookEndpoints.Bill bill = CashbookEndpoints.bills(user.uid).get(0);
        // billNum counts the photos attached to the bill, here the single captured one.
        assertEquals(1, bill.billNum);
        assertEquals(1, bill.photos.size());
        assertTrue(CashbookEndpoints.photo(bill.photos.get(0)).length > 0);
    }

    @Test
    public void scanningACarCodeAddsTheCarAndPutsTheExpenseOnIt() throws Exception {
        Accounts.User user = Books.driverWithCar();
        Activity form = Books.openForm();
        // The code carries both carnum and orgcode. A scanned car is sent with origin "1", while a
        // typed one goes with "2" in CarNumberTest.
        Books.scan(form, R.id.scanBtn, "https://car.example/add?carnum=B7777&orgcode=ORG1");
        TextView car = form.findViewById(R.id.carnum);
        AppDriver.waitFor(() -> "B7777".contentEquals(car.getText()), 5000);
        assertEquals("B7777", car.getText().toString());
        assertEquals("1", AppDriver.server().lastCall("bill/addCarnum").param("origin"));
        Books.pickType(form, 0);
        Books.type(form, R.id.cashbook_add_amount, "5");
        Books.click(form, R.id.cashbook_save_btn);
        AppDriver.waitFor(form::isFinishing, 5000);
        assertEquals("B7777", CashbookEndpoints.bills(user.uid).get(0).carnum);
    }

    @Test
    public void aCodeWithoutACarIsRefused() throws Exception {
        Books.driverWithCar();
        Activity form = Books.openForm();
        // Without an orgcode the code is refused with the QR error toast, and no bill/addCarnum
        // call reaches the server.
        Books.scan(form, R.id.scanBtn, "https://car.example/add?carnum=B7777");
        assertEquals(form.getString(R.string.scan_err_qr), AppDriver.toast());
        assertEquals(null, AppDriver.server().lastCall("bill/addCarnum"));
    }

    @Test
    public void anExpenseNeedsAnAmountAndAType() {
        Accounts.User user = Books.driverWithCar();
        Activity form = Books.openForm();
        // The checks come in a fixed order: the amount must be present, then non-zero, then a type
        // must be chosen. Each refusal shows its own toast.
        Books.click(form, R.id.cashbook_save_btn);
        assertEquals(form.getString(R.string.amount_required), AppDriver.toast());
        Books.type(form, R.id.cashbook_add_amount, "0");
        Books.click(form, R.id.cashbook_save_btn);
        assertEquals(form.getString(R.string.no_zero_value), AppDriver.toast());
        Books.type(form, R.id.cashbook_add_amount, "12");
        Books.click(form, R.id.cashbook_save_btn);
        assertEquals(form.getString(R.string.cashbook_type_required), AppDriver.toast());
        // None of the three refused saves reached the server.
        assertEquals(0, CashbookEndpoints.bills(user.uid).size());
    }
}
