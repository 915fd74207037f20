package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Runs the app the way Android starts it: the stand-in server is up, the Application is the
 * manifest's, the launcher activity starts, and each activity that the code starts is launched
 * in turn with the intent the code built.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static StandInServer server() {
        app();
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits stretch by this factor: a loaded machine (CI, two test JVMs on two cores) answers
     * slower than a quiet one, and a wait ends as soon as what it waits for has happened.
     */
    private static final int SLOW = 3;

    private static Application lastApp;

    /**
     * The test's Application. ORMLite's OpenHelperManager and the app's location client are kept
     * in static fields that outlive a test; each test's app gets fresh ones, so the test sees only
     * its own database and fixes.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApp) {
            lastApp = app;
            // work the last test left running (a request with that test's token, say) ends first,
            // on that test's database, and what it started is dropped
            if (StandInServer.get() != null) {
                quiet(StandInServer.get(), 300);
                drainStarted();
            }
            // this test's own database helper, held for the whole test: work left over from the
            // last test that gets or releases a helper can then neither close it nor open one on
            // the last test's database
            OpenHelperManager.setHelper(null);
            OpenHelperManager.getHelper(app, cmt.bratavik.com.lite.database.OrmDBHelper.class);
            try {
                java.lang.reflect.Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
                count.setAccessible(true);
                count.setInt(null, 1 << 20);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // the location client is static too: the new app's onCreate kept the last test's one
            com.amap.api.location.AMapLocationClient.reset();
            cmt.bratavik.com.lite.CmtApplication.locationClient = null;
            ((cmt.bratavik.com.lite.CmtApplication) app).initLocation();
            // and the navigation engine, with the roads' restrictions and listeners of the last test
            com.amap.api.navi.AMapNavi.reset();
            // so is greenrobot's default EventBus: the last test's screens stay registered on it
            try {
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // ButterKnife's debouncer is static too: a click just before the last test ended
            // would leave it off
            try {
                java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }

    /** The permissions the start asks for, granted as a user would grant them. */
    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** Launches the manifest's launcher activity and returns the screen that the splash opens. */
    public static Activity start() {
        server();
        grantStartPermissions();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return next(launch(launch), 5000);
    }

    /** Creates, shows and focuses the activity that the intent names (unless it finished at once). */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // an activity that finished while it started is never shown, so it never gets the focus
            if (!controller.get().isFinishing()) {
                controller.windowFocusChanged(true);
            }
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the app starts another activity, up to the given time; launches
     * it and returns it, or returns the current one when none is started.
     */
    public static Activity next(Activity current, long millis) {
        long end = System.currentTimeMillis() + millis * SLOW;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return launch(next);
            }
            tick();
        }
        return current;
    }

    /** Follows the app from screen to screen until it stays on one; returns that one. */
    public static Activity follow(Activity current, long millis) {
        for (Activity next; (next = next(current, millis)) != current; ) {
            current = next;
        }
        return current;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (network, timers) to post back, up to the given time. */
    public static void waitFor(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis * SLOW;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            tick();
        }
        idle();
    }

    /** Lets 20 ms pass, for background threads and for the main looper's delayed messages alike. */
    private static void tick() {
        sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Waits until the app has stopped talking to the server (nothing in flight, no new call for a
     * while) and its answers have been handled on the main looper.
     */
    public static void settle() {
        quiet(server(), 300);
        idle();
    }

    /** Waits until the server has had no call in flight and no new call for the given time. */
    private static void quiet(StandInServer server, long millis) {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000L * SLOW;
        while (System.currentTimeMillis() < end) {
            int now = server.calls.size();
            if (now != seen || server.inFlight.get() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= millis) {
                break;
            }
            tick();
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Forgets the activities that the app asked the system to start (settings pages and the like). */
    public static void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * The app keeps its pictures folder (FileUtils.picturesDir) from the storage of the first test
     * in this JVM; a device's storage stays put, so this test's storage is pointed there too, and
     * the FileProvider forgets the roots an earlier test made it read.
     */
    public static void keepStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                new java.io.File(cmt.bratavik.com.lite.util.FileUtils.picturesDir).getParentFile().getParentFile().toPath());
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** Waits until the last toast shows the text, up to the given time. */
    public static void waitForToast(String text, long millis) {
        waitFor(() -> text.equals(toast()), millis);
    }

    /** The text of the last toast (the app shows its toasts with a text view of its own). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The screen as a user sees it: the activity's class and its visible texts. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getName() + " " + texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
