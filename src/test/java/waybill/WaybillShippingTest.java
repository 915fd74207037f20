/*
 * Drives the app from its start to the waybill tab and opens the loading sheet from the first
 * card. It then checks two things: what the submission sends, read back as the last recorded
 * TransportService.ship4S call, and what the server's waybill map holds afterwards. Each test logs
 * a user in, seeds a waybill with waybill(...) or addWaybill, and opens the sheet. Most tests then
 * deliver a position fix, fill the sheet and call agreeAndSubmit. The fix is sent after openSheet
 * because Waybills.openTab resets AMapLocationClient, so a fix delivered earlier would not reach
 * the new client. Tracking is seen through LocationOpenApi.getTrackingNotes.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.fragment.WaybillInfoFragment;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillShippingFragment;
import cmt.bratavik.com.lite.ui.fragment.BottomDatePickerDialogFragment;

import com.chinawayltd.wlhy.hailuuo.R;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import server.Accounts;
import server.StandInServer;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/**
 * G6: load and depart from the waybill card (quantity, time, photo through OSS, the last fix, the
 * server's confirm and time codes), then tracking starts. G10: the parties' info from its link.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillShippingTest {

    /**
     * Set by openSheet and used afterwards by Waybills.waitShown and pickFromAlbum to find dialogs
     * in the same activity; it is null until openSheet has run.
     */
    private Activity main;

    /**
     * Seeds a waybill with extra key/value fields and configures its org. photoRequired feeds
     * actualShippingImgsType: with 1 the sheet marks the photo required, with 0 the tests submit
     * without one. The tests read the returned map after submitting to see what the server stored.
     */
    private static Map<String, Object> waybill(Accounts.User user, int photoRequired, Object... fields) {
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, fields);
        // appParams below is keyed by this baseCode; its secret and sender code are what the first
        // test expects LocationOpenApi to hold once tracking starts.
        w.put("baseCode", "SHIPPER-1");
        WaybillEndpoints.orgConfig((String) w.get("orgcode"), "actualShippingImgsType", photoRequired,
                "canAppendOrder", true);
        WaybillEndpoints.checkSwitch((String) w.get("orgcode"), 30, 10);
        WaybillEndpoints.appParams((String) w.get("baseCode"), "secret-1", "SENDER-1", "debug");
        return w;
    }

    /** From the app's start: the waybill tab, the card's load button, the sheet. */
    private Dialog openSheet() {
        // The GPS provider is switched on before the app starts, and no fix is delivered here.
        Waybills.locationOn();
        main = Waybills.openTab();
        // Page position 1 must hold exactly one row; waitForRows also measures and lays the list
        // out at 1080x1920, so getChildAt(0) returns the card view rather than null.
        RecyclerView list = Waybills.waitForRows(main, 1, 1);
        list.getChildAt(0).findViewById(R.id.bottom_left_btn).performClick();
        return Waybills.waitShown(main, WaybillShippingFragment.class).getDialog();
    }

    /**
     * Ticks the agreement box before tapping submit, then idles so the click's follow-up work has
     * run before the caller asserts.
     */
    private static void agreeAndSubmit(Dialog sheet) {
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.submit_button).performClick();
        AppDriver.idle();
    }

    /**
     * Scans the current tracking notes for one whose shipping-note number equals the id and
     * returns false on an empty list. equals is called on waybillId, so a null id throws
     * NullPointerException.
     */
    private static boolean tracking(Object waybillId) {
        for (ShippingNoteInfo note : LocationOpenApi.getTrackingNotes()) {
            if (waybillId.equals(note.getShippingNoteNumber())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadingSendsTheQuantityPhotoAndFixAndStartsTracking() throws Exception {
        Accounts.User user = Session.loggedIn();
        // Photo required (1), so the test must pick a photo before submitting.
        Map<String, Object> w = waybill(user, 1);
        Dialog sheet = openSheet();
        Waybills.fix(30.25, 120.16);

        ((EditText) sheet.findViewById(R.id.goods_weight_text)).setText("31");
        sheet.findViewById(R.id.shipping_img).performClick();
        Waybills.pickFromAlbum(main, Waybills.photoFile("load.jpg"));
        agreeAndSubmit(sheet);
        // Waits up to 10000 ms for tracking to begin; the ship4S call is asserted only afterwards,
        // so it is the final one.
        AppDriver.waitFor(() -> tracking(w.get("waybillId")), 10000);

        StandInServer.Call ship = AppDriver.server().lastCall("TransportService.ship4S");
        assertEquals(w.get("waybillId"), ship.param("waybillId"));
        // The typed "31" is sent as "31.0", a number formatted as a double, not the raw text.
        assertEquals("31.0", ship.param("shipNumber"));
        assertEquals("30.25", ship.param("latitude"));
        assertEquals("VALIDATE", ship.param("type"));
        // The photo's storage key must sit under waybill/<uid>/, the object must exist, and the
        // waybill's actualShippingImgs must name the same key.
        String key = ship.param("shipImage");
        assertTrue(key, key.startsWith("waybill/" + user.uid + "/"));
        assertNotNull(WaybillEndpoints.object(key));
        assertEquals(key, w.get("actualShippingImgs"));
        assertNotNull(w.get("actualShippingTime"));
        assertTrue(tracking(w.get("waybillId")));
        assertEquals("SENDER-1", LocationOpenApi.getEnterpriseSenderCode());
        assertEquals("secret-1", LocationOpenApi.getAppSecurity());
    }

    @Test
    public void anOrgWithNoConfigsStillGetsTheLoadingSheet() {
        // Seeded without waybill(...), so this org gets no orgConfig, checkSwitch or appParams,
        // and the sheet must still open.
        WaybillEndpoints.addWaybill(Session.loggedIn(), "orgcode", "ORG-WITHOUT-CONFIGS");
        assertTrue(openSheet().isShowing());
    }

    @Test
    public void aRequiredLoadingPhotoMustBeTakenFirst() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = waybill(user, 1);
        Dialog sheet = openSheet();
        Waybills.fix(30.25, 120.16);

        // photoRequired 1 shows the star; submitting without a photo gives the toast and stores no
        // loading time.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.shipping_img_star).getVisibility());
        agreeAndSubmit(sheet);

        assertEquals("请拍照上传装货单或发车单", AppDriver.toast());
        assertNull(w.get("actualShippingTime"));
    }

    @Test
    public void withoutAPositionFixNothingIsSent() {
        Accounts.User user = Session.loggedIn();
        // No fix is ever delivered in this test, so submitting ends in the location-failed toast
        // with nothing stored.
        Map<String, Object> w = waybill(user, 0);
        Dialog sheet = openSheet();

        agreeAndSubmit(sheet);

        assertEquals("获取定位失败", AppDriver.toast());
        assertNull(w.get("actualShippingTime"));
    }

    @Test
    public void aQuantityFarFromThePlanIsSentAgainOnceConfirmed() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = waybill(user, 0);
        Dialog sheet = openSheet();
        Waybills.fix(30.25, 120.16);

        ((EditText) sheet.findViewById(R.id.goods_weight_text)).setText("40");
        agreeAndSubmit(sheet);
        // Matches on the message's prefix as well as on isShowing, so an earlier or unrelated
        // alert dialog cannot end the wait.
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("装货数量"), 8000);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("装货数量与计划数量相差较大，请确认是否无误", shadowOf(confirm).getMessage().toString());
        // While the confirm dialog is open nothing has been stored yet.
        assertNull(w.get("actualShippingTime"));

        // The positive button sends ship4S again with type CONFIRM; the stored goodsWeight becomes
        // 40.0.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> w.get("actualShippingTime") != null, 8000);

        assertEquals("CONFIRM", AppDriver.server().lastCall("TransportService.ship4S").param("type"));
        assertEquals(40.0, w.get("goodsWeight"));
    }

    @Test
    public void aTimeTheServerRefusesIsPickedAgainAndSentWithoutTheCheck() {
        Accounts.User user = Session.loggedIn();
        // gmtCreate is one hour (3600000 ms) in the future, so a loading time of now is earlier
        // than creation and the first submission is refused.
        long created = System.currentTimeMillis() + 3600000L;
        Map<String, Object> w = waybill(user, 0, "gmtCreate", created);
        Dialog sheet = openSheet();
        Waybills.fix(30.25, 120.16);

        agreeAndSubmit(sheet);
        BottomDatePickerDialogFragment picker = Waybills.waitShown(main, BottomDatePickerDialogFragment.class);
        // The refused first call carried checkFlag "true", and the date picker opens with the
        // warning text.
        assertEquals("true", AppDriver.server().lastCall("TransportService.ship4S").param("checkFlag"));
        assertEquals("装货时间不能早于运单创建时间，请重新选择",
                ((TextView) picker.getDialog().findViewById(R.id.warning_tips)).getText().toString());
        // 30L keeps the product in long: 30*24*3600*1000 = 2,592,000,000, which overflows int (max
        // 2,147,483,647). min_time may differ from it by under one minute.
        long thirtyDaysAgo = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        assertTrue(Math.abs(picker.getArguments().getLong("min_time") - thirtyDaysAgo) < 60000);

        picker.getDialog().findViewById(R.id.date_confirm).performClick();
        AppDriver.idle();
        // The submit button is tapped directly; the agreement box stays ticked from the first
        // agreeAndSubmit. The second ship4S call has checkFlag "false".
        sheet.findViewById(R.id.submit_button).performClick();
        AppDriver.waitFor(() -> w.get("actualShippingTime") != null, 8000);

        assertEquals("false", AppDriver.server().lastCall("TransportService.ship4S").param("checkFlag"));
    }

    @Test
    public void theAgreementLinkShowsTheWaybillsParties() {
        Accounts.User user = Session.loggedIn();
        // The party fields are seeded so the info rows below can be matched to them.
        waybill(user, 0, "sender", "张三", "consignee", "李四", "groundName", "王五");
        Dialog sheet = openSheet();

        sheet.findViewById(R.id.link_text).performClick();
        WaybillInfoFragment info = Waybills.waitShown(main, WaybillInfoFragment.class);
        android.view.ViewGroup rows = info.getDialog().findViewById(R.id.content_layout);

        // content_layout holds six rows; the first three show the sender, the consignee and the
        // groundName value, in that order.
        assertEquals(6, rows.getChildCount());
        assertEquals("发货人", Waybills.text(rows.getChildAt(0), R.id.label_text));
        assertEquals("张三", Waybills.text(rows.getChildAt(0), R.id.value_text));
        assertEquals("李四", Waybills.text(rows.getChildAt(1), R.id.value_text));
        assertEquals("王五", Waybills.text(rows.getChildAt(2), R.id.value_text));

        // After close is tapped, shown returns null, since it only finds dialog fragments whose
        // dialog is still showing.
        info.getDialog().findViewById(R.id.close_button).performClick();
        AppDriver.idle();
        assertNull(Waybills.shown(main, WaybillInfoFragment.class));
    }
}
