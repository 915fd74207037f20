/*
 * Opens DisplayPhotoActivity on a list of paths, starting at index 1, with or without delete. It
 * then drives the custom action bar: the title reads position/count and the right button deletes
 * the photo shown. The list left after deletion comes back as the result intent's EXT_PHOTO_LIST,
 * read through Robolectric's activity shadow.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.module.DisplayPhotoActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppDriver;
import testsupport.Session;

/** N8: the photo viewer over a list of photos, with delete; the list left is the result. */
@RunWith(RobolectricTestRunner.class)
public class DisplayPhotoTest {

    /**
     * Index 1 is the second path, so three paths give the title "2/3".
     */
    private static Activity open(boolean canDelete, String... photos) {
        Session.loggedIn();
        return AppDriver.launch(new Intent(AppDriver.app(), DisplayPhotoActivity.class)
                .putStringArrayListExtra(DisplayPhotoActivity.EXT_PHOTO_LIST, new ArrayList<>(Arrays.asList(photos)))
                .putExtra(DisplayPhotoActivity.EXT_CURRENT_INDEX, 1)
                .putExtra(DisplayPhotoActivity.EXT_CAN_DELETE, canDelete));
    }

    /**
     * The title and right button live in the action bar's custom view, not in the activity layout.
     */
    private static TextView bar(Activity page, int id) {
        return ((AppCompatActivity) page).getSupportActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void deletingThePhotoShownLeavesTheOthersAsTheResult() {
        Activity page = open(true, "/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg");
        assertEquals("2/3", bar(page, R.id.title_name).getText().toString());
        // Deleting b leaves two photos; the position stays second (now c), so the title reads
        // "2/2".
        bar(page, R.id.title_right_btn).performClick();
        assertEquals("2/2", bar(page, R.id.title_name).getText().toString());

        // Back finishes with RESULT_OK and the remaining paths a and c, in their original order.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"),
                shadowOf(page).getResultIntent().getStringArrayListExtra(DisplayPhotoActivity.EXT_PHOTO_LIST));
    }

    @Test
    public void deletingTheLastPhotoClosesWithAnEmptyList() {
        Activity page = open(true, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // With two photos, the first delete leaves "1/1" and the second empties the list, which
        // finishes the activity with an empty result list.
        bar(page, R.id.title_right_btn).performClick();
        assertEquals("1/1", bar(page, R.id.title_name).getText().toString());
        bar(page, R.id.title_right_btn).performClick();
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getStringArrayListExtra(DisplayPhotoActivity.EXT_PHOTO_LIST).isEmpty());
    }

    @Test
    public void withoutDeleteTheRightButtonIsOff() {
        Activity page = open(false, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // With EXT_CAN_DELETE false the right button is disabled rather than hidden.
        assertFalse(bar(page, R.id.title_right_btn).isEnabled());
    }
}
