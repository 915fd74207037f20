/*
 * Checks the upgrade page when it is opened directly by intent: the version check against the
 * server, the APK download by DownloadService, and the resuming of a download that an earlier run
 * left half written. Each test publishes a release through MainEndpoints, signs in and opens
 * CheckUpdateActivity. Where a download is expected, it builds the started DownloadService by hand
 * and waits for the package-install intent that UpgradeApk.waitForInstall looks for. Before each
 * test, device() sets up mounted external storage with registered block counts. UpgradeApk also
 * supplies the fixed byte pattern served as the APK.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.upgrade.CheckUpdateActivity;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.bratavik.com.lite.service.DownloadService;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import server.MainEndpoints;
import server.StandInServer;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    /**
     * 40,000 bytes is an even length, so the half file in the resume test is exactly 20,000 bytes.
     */
    private final byte[] apk = UpgradeApk.bytes(40_000);

    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers StatFs block counts for the external storage root, so any free-space query on
        // it returns figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10_000, 10_000, 10_000);
        // FileProvider keeps its roots in a static cache that would still name the storage of an
        // earlier test.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private static Activity openCheckPage() {
        // No screen of the app opens this page: it is launched from its manifest entry.
        return AppDriver.launch(new Intent(AppDriver.app(), CheckUpdateActivity.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void runDownloadService() {
        // Robolectric only records a started service. This takes the recorded intent, checks that
        // it targets DownloadService, and runs create and startCommand by hand with flags 0 and
        // start id 1.
        Intent start = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void theCheckPageShowsWhatIsNewAndDownloadsTheUpgrade() throws Exception {
        MainEndpoints.publish(195, false, "3.8.0", "New map\rBug fixes", apk);
        Session.loggedIn();
        Activity page = openCheckPage();
        AppDriver.waitFor(() -> page.findViewById(R.id.update_msg_layout).getVisibility() == View.VISIBLE, 5000);
        assertEquals("3.8.0", text(page, R.id.version_name));
        // The notes are published with a carriage return and expected on screen with a newline, so
        // the page must turn \r into \n.
        assertEquals("New map\nBug fixes", text(page, R.id.whats_new));

        page.findViewById(R.id.update).performClick();
        runDownloadService();

        assertNotNull(UpgradeApk.waitForInstall(10_000));
        // The saved name joins the version code and the byte length with no separator: 195 and
        // 40000 give driver-19540000.apk.
        File saved = new File(Environment.getExternalStorageDirectory(), "cmt/lite/app/driver-195" + apk.length + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(page.isFinishing());
        // Reading back 0 rather than the default -1 shows that a stored download_size exists and
        // is zero after the download.
        assertEquals(0, PreferencesUtil.getInt2(page, PreferencesUtil.PREF_FILE_NAME, "download_size", -1));
    }

    @Test
    public void withNoNewerVersionThePageSaysNoUpdateIsNeeded() {
        MainEndpoints.publish(150, false, "3.0.0", "Old", apk);
        Session.loggedIn();
        Activity page = openCheckPage();
        AppDriver.waitFor(() -> page.getString(R.string.dont_need_update).equals(text(page, R.id.hint_text)), 5000);

        assertEquals(page.getString(R.string.dont_need_update), text(page, R.id.hint_text));
        assertEquals(View.GONE, page.findViewById(R.id.update_msg_layout).getVisibility());
        // The app sends its own version code, 191. The published 150 is lower, so no upgrade is
        // offered.
        assertEquals("191", StandInServer.get().lastCall("rest/service.php").param("versioncode"));
    }

    @Test
    public void aDownloadLeftUnfinishedIsResumedFromWhereItStopped() throws Exception {
        MainEndpoints.Release release = MainEndpoints.publish(196, false, "3.9.0", "Resumed", apk);
        Session.loggedIn();
        // What an earlier run left when it was stopped half way: the checked upgrade, its size, and
        // the first half of the file with its downloaded size.
        CheckUpdateEntity checked = new CheckUpdateEntity();
        checked.setNeedUpgrade(1);
        checked.setDesc("{\"desc\":\"Resumed\",\"versionName\":\"3.9.0\"}");
        checked.setDownloadUrl(StandInServer.get().baseUrl + "app/" + release.fileName);
        PreferencesUtil.setDownloadMsg(AppDriver.app(), JsonUtil.toJson(checked));
        PreferencesUtil.putInt(AppDriver.app(), PreferencesUtil.PREF_FILE_NAME, "download_size", apk.length);
        String name = "driver-196" + apk.length;
        File dir = new File(Environment.getExternalStorageDirectory(), "cmt/lite/app");
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, name + ".apk"), "rw")) {
            f.write(Arrays.copyOf(apk, apk.length / 2));
        }
        // The downloaded size, 20,000, is stored in a preferences file named like the APK file.
        PreferencesUtil.putInt(AppDriver.app(), name, "downAppSize", apk.length / 2);
        // Counts the version checks made so far, so the test can show that opening the page makes
        // none and uses the stored check result.
        int checksBefore = count("rest/service.php");

        Activity page = openCheckPage();
        assertEquals("3.9.0", text(page, R.id.version_name));
        runDownloadService();

        assertNotNull(UpgradeApk.waitForInstall(10_000));
        assertEquals(checksBefore, count("rest/service.php"));
        StandInServer.Call fetch = StandInServer.get().lastCall(release.fileName);
        // The range starts 20 bytes before the stored size: 40000 / 2 - 20 = 19980, so the header
        // is bytes=19980-.
        assertEquals("bytes=" + (apk.length / 2 - 20) + "-", fetch.headers.get("range"));
        // The complete file must match byte for byte, so the fetched tail has to be written from
        // that offset over the existing half.
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, name + ".apk").toPath()));
    }

    private static int count(String path) {
        // Streams the calls list while holding its lock, so calls recorded under the same lock
        // cannot change it mid-count.
        synchronized (StandInServer.get().calls) {
            return (int) StandInServer.get().calls.stream().filter(c -> c.path.equals(path)).count();
        }
    }
}

/** An APK to publish on the stand-in upgrade service, and the install the app starts for it (also used by UpgradeTest). */
final class UpgradeApk {

    private UpgradeApk() {
    }

    static byte[] bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // Fixed pattern: byte i is i * 31 + 7 cut to 8 bits. For example, i = 0 gives 7, and i
            // = 9 gives 286, stored as 30.
            b[i] = (byte) (i * 31 + 7);
        }
        return b;
    }

    /** The package-install intent the app starts, if one is started within the time. */
    static Intent waitForInstall(long millis) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            // Drains every started activity on each poll, because getNextStartedActivity removes
            // each one. An install intent is kept wherever it sits in the queue, and a later match
            // replaces an earlier one.
            for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction()) && i.getType() != null
                        && i.getType().contains("package-archive")) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }
}
