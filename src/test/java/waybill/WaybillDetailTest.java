/*
 * Checks what happens when a waybill card is tapped. A normal card opens the detail screen, which
 * is requested by the waybill's id and filled from its record. A status-7 card on tab 3 opens
 * nothing. The right button of a card to confirm asks before dialling the record's contact number.
 * Each test adds its waybill for the logged-in user before the tab is opened, so the list loads
 * it.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import server.Accounts;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G3: a card opens its waybill's detail. G4: calling the dispatcher of a waybill to confirm. */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetailTest {

    private static String text(Activity a, int id) {
        // Reads a TextView's text by id as a String, for equality asserts against the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardOpensTheDetailOfItsWaybill() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "sender", "赵发货", "senderTel", "13911112222");

        Activity detail = Waybills.openDetail(1);

        assertEquals(WaybillDetailActivity.class, detail.getClass());
        // The detail request carries the added waybill's id, and the screen shows that id after
        // its label.
        assertEquals(w.get("waybillId"), AppDriver.server().lastCall("WaybillDetailService.detail4S").param("waybillId"));
        assertEquals("运单号： " + w.get("waybillId"), text(detail, R.id.waybill_id_text));
        assertEquals("发货人： 赵发货 (13911112222)", text(detail, R.id.sender_text));
        // The waybill was added with no status or shipping time, and for it the bottom button and
        // the shipping time text must show these fixed labels.
        assertEquals("装货发车", text(detail, R.id.bottom_btn));
        assertEquals("未装货", text(detail, R.id.shipping_time_text));
    }

    @Test
    public void aVoidedCardOpensNoDetail() {
        Accounts.User user = Session.loggedIn();
        WaybillEndpoints.addWaybill(user, "waybillStatus", 7);
        Activity main = Waybills.openTab();
        Waybills.selectTab(main, 3);
        RecyclerView list = Waybills.waitForRows(main, 3, 1);

        list.getChildAt(0).performClick();
        // After idling, no activity has been started, so tapping the status-7 card does nothing.
        AppDriver.idle();

        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    @Test
    public void theCardOfAWaybillToConfirmCallsItsDispatcher() {
        Accounts.User user = Session.loggedIn();
        WaybillEndpoints.addWaybill(user, "tobeConfirmed", true, "waybillStatus", 6, "contactTel", "057188881234");
        Activity main = Waybills.openTab();
        Waybills.selectTab(main, 0);
        RecyclerView list = Waybills.waitForRows(main, 0, 1);

        list.getChildAt(0).findViewById(R.id.bottom_right_btn).performClick();
        // The latest alert dialog is the one the button just opened, and its message embeds the
        // contact number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("联系调度057188881234是否立即拨打电话？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        // Confirming starts a dial intent with ACTION_DIAL and a tel: URI of the number. The
        // intent only opens the dialler and does not place the call.
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188881234", dial.getData().toString());
    }
}
