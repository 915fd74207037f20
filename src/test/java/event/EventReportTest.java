/*
 * Drives event reporting under Robolectric. eventMenu adds a task for the user, launches its
 * detail screen by taskcode and clicks one of its buttons to reach the event-type menu. takePhoto
 * taps a type and hands over to shoot, which answers the camera intent by writing a small JPEG to
 * the file the intent names and returning RESULT_OK, then returns the screen that follows. started
 * skips intents with no component, so the menu tests check only screen launches. settle drains
 * pending work after each test.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.event.EventEditActivity;
import cmt.bratavik.com.lite.module.event.EventReportActivity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.util.FileUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.Accounts;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** J1: picking an event type from a task and taking its photo. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    /** The event screen that the task detail's button (eventBtn or stevedorageBtn) opens. */
    static Activity eventMenu(Accounts.User user, int button) {
        // The task must exist before the detail screen starts, because the screen is opened with
        // only its taskcode.
        TaskEndpoints.Task task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A44444", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        Activity detail = AppDriver.launch(open);
        // findViewById returns null until the button is in the hierarchy, so this waits up to 5000
        // ms rather than clicking too early.
        AppDriver.waitFor(() -> detail.findViewById(button) != null, 5000);
        detail.findViewById(button).performClick();
        // Returns the activity that detail started within 2000 ms.
        return AppDriver.next(detail, 2000);
    }

    /** Taps the type, takes the photo with the camera and returns the edit screen it leads to. */
    static Activity takePhoto(Activity menu, int position) throws Exception {
        // CAMERA is granted first so that the tap leads to the capture intent that shoot expects
        // as the next activity started for result.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        AppDriver.keepStorage();
        RecyclerView grid = menu.findViewById(R.id.event_type_menu);
        // getChildAt counts laid-out children, so position must be an item that is already laid
        // out; position 2 is the third cell.
        grid.getChildAt(position).performClick();
        AppDriver.idle();
        return shoot(menu);
    }

    /** The camera the screen opened writes its picture; the screen then moves on. */
    static Activity shoot(Activity screen) throws Exception {
        // Takes the pending start-for-result; the assert fails if the screen started anything
        // other than an image capture.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the URI's last path segment is used, so the file is found only if the app pointed
        // EXTRA_OUTPUT at a file of that name inside FileUtils.picturesDir.
        writeJpeg(new File(FileUtils.picturesDir, out.getLastPathSegment()));
        // The result carries null data, so the screen has to read the photo from the file it
        // chose.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        return AppDriver.next(screen, 5000);
    }

    static void writeJpeg(File file) throws Exception {
        // A 64x48 RGB image with one red pixel is enough for ImageIO to write a non-empty JPEG;
        // mkdirs creates the folder if it is missing.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "jpg", file);
    }

    @Test
    public void aTrafficEventTypeAndItsPhotoOpenTheReport() throws Exception {
        Accounts.User user = Session.loggedIn();
        Activity menu = eventMenu(user, R.id.eventBtn);
        assertEquals(EventReportActivity.class, menu.getClass());
        RecyclerView grid = menu.findViewById(R.id.event_type_menu);
        // The eventBtn menu lists six types, while the stevedorageBtn menu lists two.
        assertEquals(6, grid.getAdapter().getItemCount());

        // Tapping cell 2 is expected to pass event_index 2 and event_category 1 and to show the
        // check_truck title, with the menu finishing.
        Activity edit = takePhoto(menu, 2);
        assertEquals(EventEditActivity.class, edit.getClass());
        assertTrue(menu.isFinishing());
        assertEquals(2, edit.getIntent().getIntExtra("event_index", -1));
        assertEquals(1, edit.getIntent().getIntExtra("event_category", -1));
        assertEquals(edit.getString(R.string.check_truck),
                ((TextView) edit.findViewById(R.id.event_detail_type)).getText().toString());
        // A non-zero length shows that the written JPEG is the file whose path reaches the edit
        // screen.
        assertTrue(new File(edit.getIntent().getStringExtra("EXT_STR_FILE_PATH")).length() > 0);
    }

    @Test
    public void theMenuOpensTheRulesAndTheHistory() throws Exception {
        Accounts.User user = Session.loggedIn();
        Activity menu = eventMenu(user, R.id.stevedorageBtn);
        assertEquals(2, ((RecyclerView) menu.findViewById(R.id.event_type_menu)).getAdapter().getItemCount());
        Session.inFleet("ORG1");
        Session.fleetRules("event_report://", "http://web.example/rules/event.html");

        menu.findViewById(R.id.title_right_btn).performClick();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item1).performClick();
        Intent rulesPage = started(menu);
        assertEquals(CommonWebActivity.class.getName(), rulesPage.getComponent().getClassName());
        assertEquals("http://web.example/rules/event.html", rulesPage.getStringExtra("url"));

        menu.findViewById(R.id.title_right_btn).performClick();
        // The right button is clicked again and the newest popup is fetched anew before its second
        // item is tapped.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.item2).performClick();
        Intent history = started(menu);
        // Only the history URL's ending is checked, so its host part is free to vary.
        assertTrue(history.getStringExtra("url").endsWith("#/pushHistory"));
    }

    /** The next screen the activity started (permission requests left aside). */
    static Intent started(Activity activity) {
        Intent next;
        // Drains intents that have a null component until it finds one with a component; returns
        // null if none is left.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    @After
    public void settle() {
        // Runs queued main-looper work before teardown so it does not spill into the next test.
        AppDriver.idle();
    }
}
