/*
 * Drives the truck form, CarInfoActivity, in two cases. In the first, a new truck's fields are
 * filled from the server's reading of a licence photo and from the plate record, then saved. In
 * the second, a CarModifyEntity starts a truck change that binds another verified truck and then
 * opens the page named in router. Each test logs a user in, seeds the server's driver, image
 * readings and plate records, launches the form and polls its views until the server's answers are
 * shown. Results are checked on the server's stored driver and car records, by their keys.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.entity.CarModifyEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import server.Accounts;
import server.VerificationEndpoints;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static server.StandInServer.map;
import static verification.DriverFormTest.fm;
import static verification.DriverFormTest.pick;
import static verification.DriverFormTest.text;

/** H7/H12: the truck form, for a new truck and for changing the driver's truck. */
@RunWith(RobolectricTestRunner.class)
public class CarFormTest {

    /**
     * The driver's identity number; the form is opened for it, and the server's driver record is
     * looked up by it.
     */
    static final String ID = "110101199001011234";

    @Before
    public void freshServer() throws Exception {
        // Each test starts with VerifyGuideTest.freshStart, the setup shared by the verification
        // tests.
        VerifyGuideTest.freshStart();
    }

    /** Chooses "album" in the photo source dialog with that tag and answers it with the picture. */
    static void fromAlbum(Activity host, String tag, Uri picture) {
        // The photo source dialog is added as a tagged fragment, so it is polled for until it
        // exists; "p5" is the tag of the driving licence slot's dialog.
        AppDriver.waitFor(() -> fm(host).findFragmentByTag(tag) != null, 3000);
        DialogFragment source = (DialogFragment) fm(host).findFragmentByTag(tag);
        assertNotNull("no photo source dialog " + tag, source);
        ListView list = source.getDialog().findViewById(R.id.dialog_list);
        // performItemClick with a row view from the adapter fires the list's item listener as a
        // tap on row 1, the album entry, would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppDriver.idle();
        // Choosing the album makes the host open an album pick, which answerAlbum answers with the
        // picture's uri.
        CertVerifyPreviewTest.answerAlbum(host, picture);
    }

    /**
     * Midnight local time of the date. Calendar months start at 0, hence month - 1, so day(2018,
     * 3, 1) is 1 March 2018.
     */
    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day and the other fields, so the value is the same on
        // every run.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Test
    public void aNewTruckIsFilledFromItsLicenceAndThePlateRecordAndSaved() throws Exception {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "张三", ID);
        // The server reads the photo named truck_vl as these fields. grossMass 18000 shows on the
        // form as 18.0 and is saved as 18000.
        VerificationEndpoints.seedImage("truck_vl", map("licenseNumber", "京A12345", "carModel", "重型厢式货车",
                "vin", "LVSHCAMB1CE012345", "energyType", "柴油", "owner", "张三", "useCharacter", "货运",
                "issueUnit", "北京市车管所", "grossMass", 18000, "carLoad", 10000,
                "registerDate", day(2018, 3, 1), "issueDate", day(2018, 3, 2)));
        // The plate record for 京A12345 in blue: vehicleTonnage 9000 shows as an approved load of
        // 9.0 and vehicleLength 9600 as 9.6. The saved carLoad is 9000, not the licence's 10000.
        VerificationEndpoints.seedMot("京A12345", "蓝色", map("vehicleTonnage", 9000, "vehicleLength", "9600"));
        // The CarInfoExtra under "extra.data" carries no truck and the driver's ID, which opens
        // the form for a new truck.
        Activity car = AppDriver.launch(new Intent(AppDriver.app(), CarInfoActivity.class)
                .putExtra("extra.data", new CarInfoActivity.CarInfoExtra(null, ID)));
        AppDriver.waitFor(() -> car.findViewById(R.id.info_driving_license) != null, 5000);

        car.findViewById(R.id.info_driving_license).performClick();
        fromAlbum(car, "p5", CertVerifyPreviewTest.album("truck_vl"));
        // The licence reading arrives from the server in the background, so the plate field is
        // polled for up to 45 s.
        AppDriver.waitFor(() -> "京A12345".equals(text(car, R.id.info_car_no_content)), 15000);
        assertEquals("重型厢式货车", text(car, R.id.info_car_type_content));
        assertEquals("LVSHCAMB1CE012345", text(car, R.id.info_frame_no_content));
        assertEquals("18.0", text(car, R.id.info_total_quality_content));

        // pick chooses 蓝色 in the dialog tagged t1; the length fills in only after the colour is
        // chosen, so it is waited for next.
        pick(car, R.id.info_car_no_color_content, "t1", "蓝色");
        AppDriver.waitFor(() -> "9.6".equals(text(car, R.id.info_car_length_content)), 10000);
        assertEquals("9.0", text(car, R.id.info_approve_load_content));

        car.findViewById(R.id.verify_next).performClick();
        // The save goes to the server and the form finishes only once it is answered, so
        // isFinishing is polled.
        AppDriver.waitFor(car::isFinishing, 15000);
        assertTrue(car.isFinishing());
        Map<String, Object> saved = VerificationEndpoints.car("京A12345");
        assertEquals("蓝色", saved.get("licensePlateColor"));
        assertEquals("重型厢式货车", saved.get("carModel"));
        assertEquals(9000, saved.get("carLoad"));
        assertEquals(18000, saved.get("grossMass"));
        assertEquals("9.6", saved.get("vehicleLength"));
        // registerDate is stored as the text of the licence reading's millisecond value, not as a
        // formatted date.
        assertEquals(String.valueOf(day(2018, 3, 1)), saved.get("registerDate"));
        assertTrue(((String) saved.get("drivingLicenseImage")).contains("truck_vl"));
        // Saving a new truck also sets the plate as the driver's licenseNumber.
        assertEquals("京A12345", VerificationEndpoints.driver(ID).get("licenseNumber"));
    }

    @Test
    public void changingTheTruckBindsTheNewOneAndReturnsToThePage() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "张三", ID);
        // The driver already has 京A11111, and 京B22222 is verified under another driver card,
        // "nobody".
        VerificationEndpoints.verifiedCar(ID, "京A11111");
        Map<String, Object> other = VerificationEndpoints.verifiedCar("nobody", "京B22222");
        String licencePhoto = (String) other.get("drivingLicenseImage");
        // Bytes are put at the other truck's licence image key, so that object exists in storage.
        WaybillEndpoints.putObject(licencePhoto, new byte[]{1});
        // A picture named 京B22222_vl reads as that plate.
        VerificationEndpoints.seedImage("京B22222_vl", map("licenseNumber", "京B22222"));

        // The H5 page's link truckdriver://truckInfo?from=ChangeTruck&... as CarInfoActivity.startByH5 reads it.
        CarModifyEntity change = new CarModifyEntity();
        change.type = CarModifyEntity.TYPE_CHANGE_CAR;
        change.driverCard = ID;
        change.licenseNumber = "京B22222";
        change.licenseColor = "黄色";
        // needBind asks for the new truck to be bound to the driver, which the driver record's
        // licenseNumber confirms after saving.
        change.needBind = true;
        change.refer = "truck-list";
        // refer is stored on the car as referer, and router is the page that opens after saving;
        // both are checked at the end.
        change.router = "http://portal.example/app/ntocc-driver-app/truck?licenseNumber=京B22222";
        Activity car = AppDriver.launch(new Intent(AppDriver.app(), CarInfoActivity.class)
                .putExtra("extra.data", change));
        AppDriver.waitFor(() -> "京B22222".equals(text(car, R.id.info_car_no_content)), 5000);
        // In change mode the submit button reads Save.
        assertEquals(car.getString(R.string.save), text(car, R.id.verify_next));

        car.findViewById(R.id.verify_next).performClick();
        AppDriver.waitFor(car::isFinishing, 15000);
        assertTrue(car.isFinishing());
        assertEquals("京B22222", VerificationEndpoints.driver(ID).get("licenseNumber"));
        assertEquals("truck-list", VerificationEndpoints.car("京B22222").get("referer"));
        // The web page is only recorded as started on the application, not launched, so it is read
        // from that queue.
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        // The url extra comes back encoded, so Uri.decode turns it back into the router string
        // with its plate.
        assertEquals(change.router, Uri.decode(web.getStringExtra("url")));
    }
}
