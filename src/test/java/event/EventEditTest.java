/*
 * Tests composing and sending a load event from a task's detail screen. loadEvent creates a task,
 * opens its detail through an ActivityController kept in a field, and taps the load button. It
 * then passes the menu screen to EventReportTest.takePhoto, which returns the edit screen with one
 * photo taken. The Microphone shadow, registered through @Config, makes voice recording work
 * without hardware. Tests add photos, text, weight, address and a voice note, then check the event
 * the server received and the task's report count.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.DisplayPhotoActivity;
import cmt.bratavik.com.lite.module.event.EventEditActivity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.EventEndpoints;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** J2: composing an event (photos, text, weight, voice note, address) and sending it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EventEditTest.Microphone.class)
public class EventEditTest {

    /** The device's microphone: it hears a steady voice and writes what it records to the file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * A constant level of 3000, so the recorder always hears sound.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 3000;
        }

        @Implementation
        @Override
        protected void stop() {
            // After stopping, writes a short AMR header to the output file so a recording file
            // exists to play and send; any write failure is rethrown and fails the test.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private TaskEndpoints.Task task;
    /**
     * Kept so the detail screen can be paused and resumed later, which makes it reload the task's
     * report count.
     */
    private ActivityController<TaskDetailActivity> detail;

    /** The edit screen of a load event (category 2) of a task, with its first photo taken. */
    private Activity loadEvent(Accounts.User user) throws Exception {
        task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A33333", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup();
        AppDriver.waitFor(() -> detail.get().findViewById(R.id.stevedorageBtn) != null, 5000);
        detail.get().findViewById(R.id.stevedorageBtn).performClick();
        Activity menu = AppDriver.next(detail.get(), 2000);
        return EventReportTest.takePhoto(menu, 0);
    }

    private static RecyclerView photos(Activity edit) {
        RecyclerView rv = edit.findViewById(R.id.photo_rv);
        // Measures at 1080 pixels wide and at most 1920 high, then lays out, because RecyclerView
        // attaches child views only after a layout pass and getChildAt needs them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static void addPhoto(Activity edit) throws Exception {
        RecyclerView rv = photos(edit);
        int before = rv.getAdapter().getItemCount();
        // The last cell is the add cell.
        rv.getChildAt(before - 1).performClick();
        AppDriver.idle();
        EventReportTest.shoot(edit);
        // The count stays at 3 once the limit is reached, so before == 3 ends the wait without a
        // change.
        AppDriver.waitFor(() -> photos(edit).getAdapter().getItemCount() != before || before == 3, 5000);
    }

    private static void send(Activity edit) {
        edit.findViewById(R.id.title_right_btn).performClick();
    }

    @Test
    public void aLoadEventIsSentWithItsPhotosTextWeightAndAddress() throws Exception {
        Accounts.User user = Session.loggedIn();
        EventEndpoints.addPlace(30.65, 104.08, "Ring road 3, Chengdu");
        Activity edit = loadEvent(user);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.event_detail_weight_container).getVisibility());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.65);
        fix.setLongitude(104.08);
        AMapLocationClient.deliver(fix);
        TextView address = edit.findViewById(R.id.event_detail_address);
        // The address is resolved asynchronously from the fix, so it is polled for.
        AppDriver.waitFor(() -> address.getText().toString().startsWith("Ring"), 5000);
        assertEquals("Ring road 3, Chengdu", address.getText().toString());

        addPhoto(edit);
        addPhoto(edit);
        // One photo from loadEvent plus two added gives 3. The counts go 2 (one photo and the add
        // cell), 3 (two photos and the add cell), then 3 photos with no add cell.
        assertEquals(3, photos(edit).getAdapter().getItemCount());
        EditText text = edit.findViewById(R.id.event_detail_text);
        // Types 120 'x' characters; the field keeps only 100.
        text.setText(new String(new char[120]).replace('\0', 'x'));
        assertEquals(100, text.getText().length());
        ((EditText) edit.findViewById(R.id.event_detail_weight)).setText("12.5");
        send(edit);
        // Waits up to 8000 ms for the success toast.
        AppDriver.waitForToast(edit.getString(R.string.event_report_success), 8000);

        EventEndpoints.Event event = reportedFor(task);
        assertEquals(3, event.photos.size());
        // A load event is expected to be sent with event_type "107".
        assertEquals("107", event.info.get("event_type"));
        assertEquals("12.5", event.info.get("weight"));
        assertEquals(100, event.info.get("remark").length());
        assertEquals("Ring road 3, Chengdu", event.address);
        assertEquals(edit.getString(R.string.event_report_success), ShadowToast.getTextOfLatestToast());
        Dialog guide = ShadowDialog.getLatestDialog();
        // Confirming the guide dialog closes the edit screen.
        guide.findViewById(R.id.confirmBtn).performClick();
        assertTrue(edit.isFinishing());

        // Pausing and resuming the detail screen reloads it, so the report count shows the one
        // sent event.
        detail.pause().resume();
        assertEquals("1", ((TextView) detail.get().findViewById(R.id.taskReportNum)).getText().toString());
    }

    @Test
    public void aVoiceNoteIsRecordedPlayedDeletedAndSent() throws Exception {
        Accounts.User user = Session.loggedIn();
        shadowOf(AppDriver.app()).grantPermissions("android.permission.RECORD_AUDIO");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every media player the app creates, so the test can drive the
        // last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports a duration of 2300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2300, 0));
        Activity edit = loadEvent(user);
        View voice = edit.findViewById(R.id.event_detail_voice);

        record(voice, 2300);
        TextView length = edit.findViewById(R.id.voice_msg_length);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.voice_msg_container).getVisibility());
        // 2300 ms is shown in whole seconds, as 2.
        assertEquals("2 ''", length.getText().toString());

        length.performClick();
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        // The player stays prepared until the prepared listener is invoked, and only then starts.
        player.invokePreparedListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(((AnimationDrawable) edit.findViewById(R.id.play_record_anim).getBackground()).isRunning());

        AppDriver.idle();
        edit.findViewById(R.id.delete_voice_msg).performClick();
        // Deleting hides the voice note container.
        assertEquals(View.GONE, edit.findViewById(R.id.voice_msg_container).getVisibility());

        AppDriver.idle();
        record(voice, 1500);
        send(edit);
        AppDriver.waitFor(() -> reportedFor(task) != null, 8000);
        EventEndpoints.Event event = reportedFor(task);
        assertNotNull(event.voice);
        // The second recording of 1500 ms is sent as a duration of 1 whole second.
        assertEquals("1", event.voiceDuration);
        assertEquals("1", event.info.get("voice_num"));
    }

    @Test
    public void aPhotoDeletedInThePreviewLeavesNothingToSend() throws Exception {
        Accounts.User user = Session.loggedIn();
        Activity edit = loadEvent(user);
        photos(edit).getChildAt(0).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(DisplayPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives a list holding the one photo.
        assertEquals(1, preview.getStringArrayListExtra("photo_list").size());
        Activity display = AppDriver.launch(preview);
        display.findViewById(R.id.title_right_btn).performClick();
        assertTrue(display.isFinishing());
        shadowOf(edit).receiveResult(preview, shadowOf(display).getResultCode(), shadowOf(display).getResultIntent());
        // With the photo deleted, only the add cell remains.
        assertEquals(1, photos(edit).getAdapter().getItemCount());

        send(edit);
        // Sending with no photo is refused with the parameter error toast.
        assertEquals(edit.getString(R.string.event_param_error), AppDriver.toast());
    }

    /** Holds the voice button for the given time, the microphone hearing a voice. */
    private static void record(View button, long millis) {
        // Presses the button at time 0; the release below uses the current uptime.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppDriver.idle();
        // the recorder measures the time on the wall clock
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // Each turn sleeps 50 ms of real time and advances the main looper by the same 50 ms,
            // so both clocks move together until the wall-clock deadline.
            AppDriver.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.idle();
    }

    private static EventEndpoints.Event reportedFor(TaskEndpoints.Task task) {
        // Returns the first reported event whose taskcode matches, or null so waitFor keeps
        // polling.
        for (EventEndpoints.Event e : EventEndpoints.reported()) {
            if (task.taskcode.equals(e.info.get("taskcode"))) {
                return e;
            }
        }
        return null;
    }

    @After
    public void settle() {
        AppDriver.idle();
    }
}
