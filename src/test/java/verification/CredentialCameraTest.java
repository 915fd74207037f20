/*
 * Drives the app's two camera screens under Robolectric, with a generated JPEG standing in as the
 * captured frame. Each test walks from an entry screen to the camera activity and feeds the frame
 * to CameraLayout.onPictureTaken. It then waits for the camera activity to finish and hands that
 * activity's result back to the caller with receiveResult, because Robolectric does not deliver
 * activity results by itself. The ID-card test finds the upload among the recorded server calls
 * through uploaded. The licence test seeds the server's recognition answer under the photo's file
 * name before the shot, so that the truck form fills from it.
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

import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPreviewActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPromptActivity;
import cmt.bratavik.com.lite.ui.activity.VehicleLicenseTakenActivity;
import cmt.bratavik.com.lite.ui.ocr.CameraActivity;
import cmt.bratavik.com.lite.ui.view.CameraLayout;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import server.Accounts;
import server.StandInServer;
import server.VerificationEndpoints;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static server.StandInServer.map;

/** H3: photographing a credential with the app's camera screen. */
@RunWith(RobolectricTestRunner.class)
public class CredentialCameraTest {

    @Before
    public void freshServer() throws Exception {
        // Starts with an empty call log, so that uploaded and the later assertions see only this
        // test's traffic.
        VerifyGuideTest.freshStart();
    }

    /** A frame as the camera delivers it: a JPEG picture. */
    static byte[] frame() throws Exception {
        // The picture's content is never checked; it only has to be a 640x480 image that encodes
        // as a JPEG.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void aPhotoOfTheIdCardTakenWithTheCameraIsUploaded() throws Exception {
        Activity guide = VerifyGuideTest.openGuide();
        guide.findViewById(R.id.guide_verify_instance).performClick();
        Activity preview = AppDriver.next(guide, 3000);
        assertEquals(CertVerifyPreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.verify_to_id_card_1).performClick();
        Activity prompt = AppDriver.next(preview, 3000);
        assertEquals(CertVerifyPromptActivity.class, prompt.getClass());
        prompt.findViewById(R.id.take_pic).performClick();
        // The prompt's result is passed to the preview by hand; the camera screen is then expected
        // as the next activity started from the preview.
        shadowOf(preview).receiveResult(prompt.getIntent(), shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());

        // The permission is granted before waiting, so that the camera screen can be opened;
        // AppDriver.next polls for up to 3 s.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        Activity camera = AppDriver.next(preview, 3000);
        assertEquals(CameraActivity.class, camera.getClass());
        // Checks that the preview asked the camera for the front of the ID card, under the
        // key_contentType extra.
        assertEquals("IDCardFront", camera.getIntent().getStringExtra("key_contentType"));
        Uri photo = camera.getIntent().getParcelableExtra("key_outputFileUri");
        ((CameraLayout) camera.findViewById(R.id.camera_layout)).onPictureTaken(frame(), null);
        // waitFor polls until the camera activity is finishing or 5 s have passed; the picture is
        // handled after onPictureTaken returns.
        AppDriver.waitFor(camera::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        try (InputStream saved = AppDriver.app().getContentResolver().openInputStream(photo)) {
            // read() returns -1 only on an empty stream, so this proves the saved file has at
            // least one byte.
            assertTrue(saved.read() >= 0);
        }

        // The result carries no data intent; the preview has to use the file at the URI it handed
        // out.
        shadowOf(preview).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
        // For example, a last segment "abc.jpg" gives "abc", which the bucket key must contain.
        String name = photo.getLastPathSegment().replace(".jpg", "");
        // The upload runs in the background, so the call log is polled for up to 20 s.
        AppDriver.waitFor(() -> uploaded(name) != null, 20000);
        StandInServer.Call upload = uploaded(name);
        assertNotNull(upload);
        // Proves the object was stored under the posted key, not only that a POST was made.
        assertNotNull(WaybillEndpoints.object(upload.param("key")));
    }

    @Test
    public void aPhotoOfTheVehicleLicenceTakenWithTheCameraFillsTheTruckForm() throws Exception {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "张三", "110101199001011234");
        // CarInfoActivity takes a CarInfoExtra carrying the ID number of the driver seeded just
        // above.
        Activity car = AppDriver.launch(new Intent(AppDriver.app(), CarInfoActivity.class)
                .putExtra("extra.data", new CarInfoActivity.CarInfoExtra(null, "110101199001011234")));
        AppDriver.waitFor(() -> car.findViewById(R.id.info_driving_license) != null, 5000);
        car.findViewById(R.id.info_driving_license).performClick();
        // Tapping the licence row shows a dialog fragment tagged "p5" that lists the photo
        // sources.
        AppDriver.waitFor(() -> DriverFormTest.fm(car).findFragmentByTag("p5") != null, 3000);
        ListView sources = ((DialogFragment) DriverFormTest.fm(car).findFragmentByTag("p5")).getDialog()
                .findViewById(R.id.dialog_list);
        // The first list item is clicked; the next assertion checks that it opens the licence
        // camera screen.
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);

        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        Activity camera = AppDriver.next(car, 3000);
        assertEquals(VehicleLicenseTakenActivity.class, camera.getClass());
        Uri photo = camera.getIntent().getParcelableExtra("key_outputFileUri");
        // Seeds the recognition answer under the same name the photo will be uploaded with, so the
        // app's lookup returns this plate number and VIN.
        VerificationEndpoints.seedImage(photo.getLastPathSegment().replace(".jpg", ""),
                map("licenseNumber", "京A54321", "vin", "LVSHCAMB1CE054321"));
        ((CameraLayout) camera.findViewById(R.id.camera_layout)).onPictureTaken(frame(), null);
        AppDriver.waitFor(camera::isFinishing, 5000);
        // The camera's own result code is passed on, so the form reacts just as it would to a real
        // capture.
        shadowOf(car).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), null);
        // The plate field is filled only after the upload and recognition finish, hence the 20 s
        // wait; the VIN field is then checked once.
        AppDriver.waitFor(() -> "京A54321".equals(DriverFormTest.text(car, R.id.info_car_no_content)), 20000);
        assertEquals("LVSHCAMB1CE054321", DriverFormTest.text(car, R.id.info_frame_no_content));
    }

    /** The upload to the bucket of the picture with that file name, or null. */
    static StandInServer.Call uploaded(String name) {
        // Returns the first matching call in recorded order, or null so that callers can poll with
        // waitFor until it appears.
        StandInServer server = AppDriver.server();
        // The list is read under its own lock, because the app's network threads can append to it
        // during the scan.
        synchronized (server.calls) {
            for (StandInServer.Call c : server.calls) {
                // Matches with contains rather than equals, because the key can carry more than
                // the bare file name.
                if ("POST".equals(c.method) && c.param("key") != null && c.param("key").contains(name)) {
                    return c;
                }
            }
        }
        return null;
    }
}
