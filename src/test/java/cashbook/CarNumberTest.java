/*
 * Tests for choosing a car for an expense, adding one on the car screen, and registering a
 * driver's first car. The static form field links the helpers: openCarChoice and the first-car
 * test set it, and backToForm reads it. backToForm delivers the car screen's result to the form
 * through Robolectric's shadow, since no real activity result comes back in these runs. Each test
 * rebuilds its driver through Books.driver or Books.driverWithCar.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.cashbook.CashbookAddActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddCarNumActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookChangeCarNumActivity;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;

/** L8: changing the car of an expense (and adding one there); L9: the first car number. */
@RunWith(RobolectricTestRunner.class)
public class CarNumberTest {

    /**
     * Static and reassigned by every test that opens a form. It must hold the form that started
     * the car screen before backToForm is called.
     */
    static Activity form;

    /** The car screen, opened from the car row of the add form. */
    static Activity openCarChoice() {
        form = Books.openForm();
        Books.click(form, R.id.carnumView);
        Activity cars = AppDriver.next(form, 5000);
        assertEquals(CashbookChangeCarNumActivity.class, cars.getClass());
        return cars;
    }

    /** Hands the car screen's result back to the form. */
    static void backToForm(Activity cars) {
        // getNextStartedActivityForResult removes the recorded start it returns, so each call
        // consumes one car-screen launch from the form.
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(opened, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
    }

    /** The first-car page, opened from the cashbook's add button while the driver has no car. */
    static Activity openFirstCarPage() {
        Activity home = Books.openHome();
        Books.click(home, R.id.addCashbook);
        // Which page comes next depends on whether the driver has a car, so callers check its
        // class themselves.
        return AppDriver.next(home, 5000);
    }

    /** Types a car number into the car screen's add form and confirms it. */
    static void addTypedCar(Activity cars, String carnum) {
        // addBtn shows the number field and confirm submits it. On success the car screen
        // finishes, which the wait below relies on.
        Books.click(cars, R.id.addBtn);
        ((EditText) cars.findViewById(R.id.carnumEt)).setText(carnum);
        Books.click(cars, R.id.confirm);
        AppDriver.waitFor(cars::isFinishing, 5000);
    }

    @Test
    public void theChosenCarGoesBackToTheForm() {
        Accounts.User user = Books.driverWithCar();
        // A second car in the same fleet, so the car list shows two rows.
        CashbookEndpoints.addCar(user.uid, "A67890", "ORG1", 2);
        Activity cars = openCarChoice();
        RecyclerView list = cars.findViewById(R.id.carnumRv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping a row picks that car and finishes the car screen at once, with no confirm step.
        Books.click(list.getChildAt(1));
        assertTrue(cars.isFinishing());
        backToForm(cars);
        assertEquals("A67890", ((TextView) form.findViewById(R.id.carnum)).getText().toString());
        // Both cars are in ORG1, so picking the second one leaves the session's fleet unchanged.
        assertEquals("ORG1", UserSessionManager.getCurrentUser().getOrgcode());
    }

    @Test
    public void theFirstCarsFormTakesAnotherChosenCar() {
        Books.driver();
        Activity first = openFirstCarPage();
        ((EditText) first.findViewById(R.id.carnum)).setText("A12345");
        Books.click(first, R.id.confirm);
        // Confirming the first car number opens the add form, which this test then treats as the
        // form.
        form = AppDriver.next(first, 5000);
        Books.click(form, R.id.carnumView);
        Activity cars = AppDriver.next(form, 5000);
        addTypedCar(cars, "C5555");
        backToForm(cars);
        Books.click(form, R.id.carnumView);
        Activity again = AppDriver.next(form, 5000);
        RecyclerView list = again.findViewById(R.id.carnumRv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The text of the second row is read before the tap, because the test does not fix the
        // order of A12345 and C5555 in the list.
        String other = ((TextView) list.getChildAt(1).findViewById(R.id.carnum)).getText().toString();
        Books.click(list.getChildAt(1));
        backToForm(again);
        assertEquals(other, ((TextView) form.findViewById(R.id.carnum)).getText().toString());
    }

    @Test
    public void aTypedCarNumberIsAddedToTheFleetOfTheTab() {
        Accounts.User user = Books.driverWithCar();
        Activity cars = openCarChoice();
        addTypedCar(cars, "C5555");
        assertTrue(cars.isFinishing());
        // A number typed on the car screen is registered under the root fleet ROOT1 with origin
        // "2". The first-car page instead uses ORG1 itself.
        assertEquals("ROOT1", AppDriver.server().lastCall("bill/addCarnum").param("orgcode"));
        assertEquals("2", AppDriver.server().lastCall("bill/addCarnum").param("origin"));
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        backToForm(cars);
        Books.click(form, R.id.carnumView);
        Activity again = AppDriver.next(form, 5000);
        // The added car now appears next to A12345 when the car screen is opened again.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.carnumRv)).getAdapter().getItemCount());
    }

    @Test
    public void theFirstCarNumberOpensTheAddForm() {
        Accounts.User user = Books.driver();
        Activity first = openFirstCarPage();
        assertEquals(CashbookAddCarNumActivity.class, first.getClass());
        assertEquals("Fleet One", ((TextView) first.findViewById(R.id.orgName)).getText().toString());
        ((EditText) first.findViewById(R.id.carnum)).setText("A12345");
        Books.click(first, R.id.confirm);
        Activity next = AppDriver.next(first, 5000);
        assertEquals(CashbookAddActivity.class, next.getClass());
        // The first-car page registers the car under the driver's own fleet, not its root, and
        // stores that fleet in the session.
        assertEquals("ORG1", AppDriver.server().lastCall("bill/addCarnum").param("orgcode"));
        assertEquals("ORG1", UserSessionManager.getCurrentUser().getOrgcode());
        assertEquals("Fleet One", UserSessionManager.getCurrentUser().getOrgName());
    }

    @Test
    public void theFirstCarNumberCanBeScanned() throws Exception {
        Accounts.User user = Books.driver();
        Activity first = openFirstCarPage();
        Books.scan(first, R.id.scanBtn, "https://car.example/add?carnum=Q1234&orgcode=ORG1");
        Activity next = AppDriver.next(first, 5000);
        assertEquals(CashbookAddActivity.class, next.getClass());
        // A scanned first car is sent with origin "1" and leads straight to the add form.
        assertEquals("1", AppDriver.server().lastCall("bill/addCarnum").param("origin"));
        // The car number fills in on the add form asynchronously, so the test waits before
        // asserting it.
        AppDriver.waitFor(() -> "Q1234".contentEquals(((TextView) next.findViewById(R.id.carnum)).getText()), 5000);
        assertEquals("Q1234", ((TextView) next.findViewById(R.id.carnum)).getText().toString());
    }
}
