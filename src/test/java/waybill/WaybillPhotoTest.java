/*
 * Checks the photo slots on a waybill's detail screen. A stored loading photo opens full screen
 * through a download key request and then a signed fetch. A missing receipt photo is taken and
 * uploaded. After a refused upload the slot offers the photo choice again, and a waybill under
 * review refuses any photo. Each test adds a status-1 waybill with a shipping time and opens it
 * with Waybills.openDetail(1). The record map from addWaybill shows what the server saved.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillPhotoActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Map;

import server.Accounts;
import server.StandInServer;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G9: the waybill's photos on its detail: a stored one full screen, a missing one uploaded. */
@RunWith(RobolectricTestRunner.class)
public class WaybillPhotoTest {

    @Test
    public void aStoredPhotoOpensFullScreenFromItsSignedUrl() throws Exception {
        Accounts.User user = Session.loggedIn();
        // The photo is stored under a per-user key before the waybill names that key as its
        // loading photo.
        String key = "waybill/" + user.uid + "/load.jpg";
        WaybillEndpoints.putObject(key, Files.readAllBytes(Waybills.photoFile("stored.jpg").toPath()));
        WaybillEndpoints.addWaybill(user, "waybillStatus", 1, "actualShippingTime", System.currentTimeMillis(),
                "actualShippingImgs", key);
        Activity detail = Waybills.openDetail(1);

        detail.findViewById(R.id.shipping_img).performClick();
        Activity photo = AppDriver.next(detail, 5000);
        ImageView image = photo.findViewById(R.id.imageView);
        // The full-screen image loads later, so the test polls for up to ten seconds until it has
        // a drawable.
        AppDriver.waitFor(() -> image.getDrawable() != null, 10000);

        assertEquals(WaybillPhotoActivity.class, photo.getClass());
        // The key is first sent to ossDownload. The later request whose URL contains Signature=
        // carries the same key, which shows the image came from the signed URL.
        assertEquals(key, AppDriver.server().lastCall("ntocc-capacity.common.ossDownload").param("keys"));
        StandInServer.Call download = AppDriver.server().lastCall("Signature=");
        assertEquals(key, download.param("key"));
        assertNotNull(image.getDrawable());
    }

    @Test
    public void aMissingReceiptPhotoIsTakenAndUploaded() throws Exception {
        Accounts.User user = Session.loggedIn();
        // The waybill already has a loading photo key, and the receipt upload must leave that key
        // untouched.
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "waybillStatus", 1,
                "actualShippingTime", System.currentTimeMillis(), "actualShippingImgs", "waybill/old/load.jpg");
        Activity detail = Waybills.openDetail(1);

        detail.findViewById(R.id.receipt_img).performClick();
        Waybills.takeWithCamera(detail);
        AppDriver.waitForToast("上传成功", 10000);

        assertEquals("上传成功", AppDriver.toast());
        // The receiptImages key sent with the upload is the key now saved on the record, and an
        // object is stored under it.
        StandInServer.Call upload = AppDriver.server().lastCall("uploadReceiptImages");
        String key = upload.param("receiptImages");
        assertEquals(key, w.get("receiptImages"));
        assertEquals("waybill/old/load.jpg", w.get("actualShippingImgs"));
        assertNotNull(WaybillEndpoints.object(key));
    }

    @Test
    public void aReceiptPhotoTheServerDoesNotSaveCanBeTakenAgain() throws Exception {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "waybillStatus", 1,
                "actualShippingTime", System.currentTimeMillis());
        Activity detail = Waybills.openDetail(1);
        // meanwhile the waybill goes to another driver, so the server refuses this driver's photo
        WaybillEndpoints.addWaybill(Accounts.add("13800000077", "pw"), "waybillId", w.get("waybillId"));

        detail.findViewById(R.id.receipt_img).performClick();
        Waybills.takeWithCamera(detail);
        AppDriver.waitForToast("运单不存在", 10000);
        // Clears the activities queued by the first attempt, so the check after the second tap
        // sees only what that tap starts.
        AppDriver.drainStarted();
        detail.findViewById(R.id.receipt_img).performClick();

        // The second tap shows the photo choice dialog again and does not start an activity on its
        // own.
        assertNotNull(Waybills.waitShown(detail, cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment.class));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void noPhotoIsTakenWhileTheWaybillIsUnderReview() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "waybillStatus", 1,
                "actualShippingTime", System.currentTimeMillis(), "verifyStatus", 1);
        Activity detail = Waybills.openDetail(1);

        // With verifyStatus 1 the tap only shows a toast. No choice dialog opens and no receipt is
        // saved.
        detail.findViewById(R.id.receipt_img).performClick();
        AppDriver.idle();

        assertEquals("当前运单正在审核中，请等待审核结果后再重试", AppDriver.toast());
        assertNull(Waybills.shown(detail, cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment.class));
        assertNull(w.get("receiptImages"));
    }
}
