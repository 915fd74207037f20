/*
 * Checks the unload step, started from the right button of a loaded waybill's card on tab 1. The
 * receipt sheet's quantity, location and receipt photo are sent in one discharge request, tracking
 * of that waybill stops and the rating dialog opens. loaded seeds the waybill together with its
 * org config and app parameters. tapUnload turns location on, opens the tab and taps, storing the
 * main activity in the field for later lookups. Other tests cover a main screen rebuilt before
 * unloading, a missing required receipt photo, and a waybill past its arrival report time.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillReceiptFragment;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillScoreFragment;

import com.chinawayltd.wlhy.hailuuo.R;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.StandInServer;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G7: unload and arrive from the card of a loaded waybill; tracking stops and the rating opens. */
@RunWith(RobolectricTestRunner.class)
public class WaybillReceiptTest {

    /**
     * Set by tapUnload, or directly by the rebuilt-screen test. The receipt sheet and the rating
     * dialog are looked up on it.
     */
    private Activity main;

    private static Map<String, Object> loaded(Accounts.User user) {
        // Status 1, shipped 7200000 ms (two hours) ago, with an existing loading photo key that
        // the discharge is expected to send back as shipImage.
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "waybillStatus", 1, "baseCode", "SHIPPER-2",
                "actualShippingTime", System.currentTimeMillis() - 7200000L, "actualShippingImgs", "waybill/old/load.jpg");
        // Sets actualShippingImgsType and receiptImagesType to 1 for the waybill's org. Then
        // registers app parameters under its baseCode.
        WaybillEndpoints.orgConfig((String) w.get("orgcode"), "actualShippingImgsType", 1, "receiptImagesType", 1);
        WaybillEndpoints.appParams((String) w.get("baseCode"), "secret-2", "SENDER-2", "debug");
        return w;
    }

    private static boolean tracking(Object waybillId) {
        // Scans LocationOpenApi's tracking notes for one whose shipping note number equals the id.
        // equals is called on the id, so a null id throws.
        for (ShippingNoteInfo note : LocationOpenApi.getTrackingNotes()) {
            if (waybillId.equals(note.getShippingNoteNumber())) {
                return true;
            }
        }
        return false;
    }

    private void tapUnload() {
        Waybills.locationOn();
        main = Waybills.openTab();
        RecyclerView list = Waybills.waitForRows(main, 1, 1);
        list.getChildAt(0).findViewById(R.id.bottom_right_btn).performClick();
        // Idles after the tap so the receipt sheet, or a toast, can appear before the caller looks
        // for it.
        AppDriver.idle();
    }

    @Test
    public void unloadingSendsTheQuantityAndReceiptPhotoThenStopsTrackingAndAsksForARating() throws Exception {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = loaded(user);
        // Starts tracking by hand with a note carrying this waybill's id, so the test can watch it
        // end after unloading.
        ShippingNoteInfo note = new ShippingNoteInfo();
        note.setShippingNoteNumber((String) w.get("waybillId"));
        note.setSerialNumber("0000");
        LocationOpenApi.start(AppDriver.app(), new ShippingNoteInfo[]{note}, null);
        tapUnload();
        Dialog sheet = Waybills.waitShown(main, WaybillReceiptFragment.class).getDialog();
        // Supplies a location fix at 31.23, 121.47 once the sheet is open. The latitude must
        // reappear in the discharge request.
        Waybills.fix(31.23, 121.47);

        // The quantity field starts at 30 and is changed to 29.5, the value the discharge must
        // send.
        assertEquals("30", ((EditText) sheet.findViewById(R.id.end_weight_text)).getText().toString());
        ((EditText) sheet.findViewById(R.id.end_weight_text)).setText("29.5");
        sheet.findViewById(R.id.receipt_img).performClick();
        Waybills.pickFromAlbum(main, Waybills.photoFile("receipt.jpg"));
        sheet.findViewById(R.id.submit_button).performClick();
        WaybillScoreFragment score = Waybills.waitShown(main, WaybillScoreFragment.class);

        StandInServer.Call discharge = AppDriver.server().lastCall("TransportService.discharge4S");
        // The discharge carries the typed quantity, the fixed latitude and the existing loading
        // photo. Its receiptImage is a newly stored key that is also saved on the record, along
        // with a receipt time.
        assertEquals("29.5", discharge.param("receiptNumber"));
        assertEquals("31.23", discharge.param("latitude"));
        assertEquals("waybill/old/load.jpg", discharge.param("shipImage"));
        String key = discharge.param("receiptImage");
        assertNotNull(WaybillEndpoints.object(key));
        assertEquals(key, w.get("receiptImages"));
        assertNotNull(w.get("receiptTime"));
        assertNotNull(score);
        // Tracking stops later, so it is polled for up to eight seconds.
        AppDriver.waitFor(() -> !tracking(w.get("waybillId")), 8000);
        assertFalse(tracking(w.get("waybillId")));
    }

    @Test
    public void unloadingOnAMainScreenBuiltAgainRefreshesTheList() throws Exception {
        Accounts.User user = Session.loggedIn();
        loaded(user);
        Waybills.locationOn();
        Activity first = Waybills.openTab();
        Waybills.waitForRows(first, 1, 1);
        // recreate replaces the main activity. From here on the top activity from CmtApplication
        // is used instead of the first one.
        first.recreate();
        AppDriver.idle();
        main = CmtApplication.getInstance().getTopActivity();
        main.findViewById(R.id.menu_order).performClick();
        AppDriver.settle();
        Waybills.waitForRows(main, 1, 1).getChildAt(0).findViewById(R.id.bottom_right_btn).performClick();
        Dialog sheet = Waybills.waitShown(main, WaybillReceiptFragment.class).getDialog();
        Waybills.fix(31.23, 121.47);
        sheet.findViewById(R.id.receipt_img).performClick();
        Waybills.pickFromAlbum(main, Waybills.photoFile("receipt.jpg"));
        AppDriver.settle();
        // Clearing the call log here means any list request found afterwards was made after the
        // submit, so it shows the new screen refreshed its list.
        AppDriver.server().calls.clear();
        sheet.findViewById(R.id.submit_button).performClick();
        Waybills.waitShown(main, WaybillScoreFragment.class);
        AppDriver.settle();

        assertNotNull(AppDriver.server().lastCall("discharge4S"));
        assertNotNull(AppDriver.server().lastCall("QueryService.listSXB"));
    }

    @Test
    public void aRequiredReceiptPhotoMustBeTakenFirst() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = loaded(user);
        tapUnload();
        Dialog sheet = Waybills.waitShown(main, WaybillReceiptFragment.class).getDialog();
        Waybills.fix(31.23, 121.47);

        assertEquals(View.VISIBLE, sheet.findViewById(R.id.receipt_img_star).getVisibility());
        // Submitting while the starred receipt photo is still missing shows a toast and leaves
        // receiptTime unset.
        sheet.findViewById(R.id.submit_button).performClick();
        AppDriver.idle();

        assertEquals("请拍照上传卸货单或签收单", AppDriver.toast());
        assertNull(w.get("receiptTime"));
    }

    @Test
    public void aWaybillPastItsArrivalReportTimeCannotBeUnloaded() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = loaded(user);
        // Sets the waybill's arrival deadline one second in the past.
        WaybillEndpoints.arrivalDeadline((String) w.get("waybillId"), System.currentTimeMillis() - 1000);
        tapUnload();
        AppDriver.waitForToast("运单已超过到达上报时间，请联系调度处理", 8000);

        assertEquals("运单已超过到达上报时间，请联系调度处理", AppDriver.toast());
        assertNull(Waybills.shown(main, WaybillReceiptFragment.class));
        // The tap gives only the toast and no sheet. The logged expiry check request contains this
        // waybill's id.
        assertTrue(AppDriver.server().lastCall("isArrivalExpiredException").toString().contains((String) w.get("waybillId")));
    }
}
