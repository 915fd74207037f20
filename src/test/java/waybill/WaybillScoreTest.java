/*
 * Checks rating a finished waybill from its detail screen, opened from tab 2. The bottom button
 * opens the rating dialog, and the stars and comment are sent and saved on the record. The button
 * then shows the rated label and the dialog is gone. A second test checks that pressing OK with no
 * stars sends nothing. finished adds a status-2 waybill under a named org, shipped 86400000 ms
 * (one day) before it was received.
 */
package waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.waybill.fragment.WaybillScoreFragment;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G8: rating a finished waybill from its detail. */
@RunWith(RobolectricTestRunner.class)
public class WaybillScoreTest {

    private static Map<String, Object> finished(Accounts.User user) {
        return WaybillEndpoints.addWaybill(user, "waybillStatus", 2, "orgName", "顺达物流",
                "actualShippingTime", System.currentTimeMillis() - 86400000L, "receiptTime", System.currentTimeMillis());
    }

    @Test
    public void aRatingAndCommentAreSentAndTheDetailShowsItRated() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = finished(user);
        Activity detail = Waybills.openDetail(2);
        TextView button = detail.findViewById(R.id.bottom_btn);
        // Before any rating, the bottom button carries the rate label.
        assertEquals("评价", button.getText().toString());

        button.performClick();
        Dialog dialog = Waybills.waitShown(detail, WaybillScoreFragment.class).getDialog();
        // The dialog shows the org name from the waybill record.
        assertEquals("顺达物流", ((TextView) dialog.findViewById(R.id.company_name_text)).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        // Setting four stars, just above, changes the label next to the bar.
        assertEquals("满意", ((TextView) dialog.findViewById(R.id.smile_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("准时");
        dialog.findViewById(R.id.ok_button).performClick();
        // The button label changes only after the rating is saved, so it is polled for up to eight
        // seconds.
        AppDriver.waitFor(() -> "已评价".equals(button.getText().toString()), 8000);

        // The record holds the stars as the Integer 4 and the typed comment, and the rating dialog
        // is no longer shown.
        assertEquals(4, w.get("waybillScore"));
        assertEquals("准时", w.get("opinion"));
        assertEquals("已评价", button.getText().toString());
        assertNull(Waybills.shown(detail, WaybillScoreFragment.class));
    }

    @Test
    public void noRatingIsSentWithoutStars() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> w = finished(user);
        Activity detail = Waybills.openDetail(2);

        detail.findViewById(R.id.bottom_btn).performClick();
        Dialog dialog = Waybills.waitShown(detail, WaybillScoreFragment.class).getDialog();
        // Pressing OK without setting any stars shows a toast and saves no score on the record.
        dialog.findViewById(R.id.ok_button).performClick();
        AppDriver.idle();

        assertEquals("请选择评分", AppDriver.toast());
        assertNull(w.get("waybillScore"));
    }
}
