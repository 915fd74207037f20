/*
 * Checks DriverInfoActivity, opened with the ID number of a driver whose record is already
 * verified. The screen loads the record, shows a save button in place of the wizard's next step
 * and hides the verification-way row. Saving an edited issuing authority writes it to the driver
 * record with update set to "1" and closes the screen.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static verification.DriverFormTest.text;

/** H11: editing the driver's details later (the H5 page's driverInfo link). */
@RunWith(RobolectricTestRunner.class)
public class DriverEditTest {

    /**
     * The same ID seeds the driver, opens the screen and reads back the saved record, so all three
     * must agree.
     */
    static final String ID = "110101199001011234";

    @Before
    public void freshServer() throws Exception {
        VerifyGuideTest.freshStart();
    }

    @Test
    public void aVerifiedDriverChangesTheIssuingAuthority() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "张三", ID);
        Activity edit = AppDriver.launch(new Intent(AppDriver.app(), DriverInfoActivity.class).putExtra("extra.data", ID));
        // The form is filled from the server in the background; the name appearing shows that
        // loading is done.
        AppDriver.waitFor(() -> "张三".equals(text(edit, R.id.info_driver_name_content)), 5000);
        assertEquals(edit.getString(R.string.save), text(edit, R.id.verify_next));
        // Editing does not offer a choice of verification way; that row stays GONE.
        assertEquals(View.GONE, edit.findViewById(R.id.info_authentication_way_container).getVisibility());
        assertEquals("A2", text(edit, R.id.info_permit_car_type_content));
        ((EditText) edit.findViewById(R.id.info_cert_authority_content)).setText("上海市公安局交通警察总队");
        edit.findViewById(R.id.verify_next).performClick();

        // A successful save finishes the activity; the test polls for up to 10 s.
        AppDriver.waitFor(edit::isFinishing, 10000);
        assertTrue(edit.isFinishing());
        assertEquals("上海市公安局交通警察总队", VerificationEndpoints.driver(ID).get("issuingUnit"));
        // The save goes out with update "1"; FaceRecognitionTest asserts "0" for its save.
        assertEquals("1", AppDriver.server().lastCall("driver.createOrUpdateCommon").param("update"));
    }
}
