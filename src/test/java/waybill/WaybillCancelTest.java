/*
 * Checks the cancel screen reached from the first card on the to-confirm tab (tab 0). A preset
 * reason or a typed one is sent, the waybill's record is updated and a tip dialog appears.
 * openCancel stores the main activity in the field, so a test can later check that the card has
 * left the list. It must run after the waybill is added, since it waits for exactly one row.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillCancelActivity;
import cmt.bratavik.com.lite.ui.fragment.TipsDialogFragment;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G5: the driver cancels a waybill to confirm, with a preset or a typed reason. */
@RunWith(RobolectricTestRunner.class)
public class WaybillCancelTest {

    private Activity main;

    private Activity openCancel(Accounts.User user) {
        main = Waybills.openTab();
        Waybills.selectTab(main, 0);
        RecyclerView list = Waybills.waitForRows(main, 0, 1);
        // The first card's bottom-left button opens the cancel screen. AppDriver.next waits up to
        // five seconds for that activity.
        list.getChildAt(0).findViewById(R.id.bottom_left_btn).performClick();
        Activity cancel = AppDriver.next(main, 5000);
        assertEquals(WaybillCancelActivity.class, cancel.getClass());
        return cancel;
    }

    @Test
    public void aPresetReasonCancelsTheWaybillAndTheTipClosesTheScreen() {
        Accounts.User user = Session.loggedIn();
        // Adds a waybill to confirm with status 6 and cancelFlag true. The returned map is read
        // afterwards to see what the cancel request wrote into the waybill.
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "tobeConfirmed", true, "waybillStatus", 6,
                "cancelFlag", true);
        Activity cancel = openCancel(user);
        ViewGroup reasons = cancel.findViewById(R.id.reason_group);

        // Child 2 of the reason group is the preset reason whose text is expected as cancelReason.
        reasons.getChildAt(2).performClick();
        cancel.findViewById(R.id.submit_btn).performClick();
        TipsDialogFragment tip = Waybills.waitShown(cancel, TipsDialogFragment.class);

        assertEquals("调度要求我取消", w.get("cancelReason"));
        // The status moves from 6 to 7, and the to-confirm tab must then hold no rows.
        assertEquals(7, w.get("waybillStatus"));
        // The tip's positive button is tapped next, and after idling the cancel screen must be
        // finishing.
        Waybills.waitForRows(main, 0, 0);
        ((AlertDialog) tip.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void theOtherReasonNeedsATypedTextWhichIsSent() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = WaybillEndpoints.addWaybill(user, "tobeConfirmed", true, "waybillStatus", 6,
                "cancelFlag", true);
        Activity cancel = openCancel(user);
        ViewGroup reasons = cancel.findViewById(R.id.reason_group);
        // Child 4 of the reason group is the other-reason row, which holds its own text area.
        ViewGroup other = (ViewGroup) reasons.getChildAt(4);

        other.performClick();
        // Submitting while the area is empty shows a toast and leaves cancelReason unset on the
        // record.
        cancel.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入取消原因", AppDriver.toast());
        assertNull(w.get("cancelReason"));

        ((EditText) other.findViewById(R.id.other_area)).setText("  车坏了  ");
        AppDriver.idle();
        // The reason is typed with spaces around it and must be saved without them.
        cancel.findViewById(R.id.submit_btn).performClick();
        Waybills.waitShown(cancel, TipsDialogFragment.class);

        assertEquals("车坏了", w.get("cancelReason"));
    }
}
