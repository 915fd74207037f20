package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.upgrade.dialog.AppUpdateDialog;
import cmt.bratavik.com.lite.service.DownloadService;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.File;
import java.nio.file.Files;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import server.MainEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * The package is 50,000 bytes. Its length is also part of the saved file's name.
     */
    private final byte[] apk = UpgradeApk.bytes(50_000);

    @Before
    public void device() {
        // A device with mounted external storage and room on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The stats give the storage 10,000 blocks, all free and available, so the download is not
        // refused for lack of room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10_000, 10_000, 10_000);
        // FileProvider keeps its roots in a static cache that would still name the storage of an
        // earlier test.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void aForcedUpgradeIsShownAtStartAndItsApkIsDownloadedAndInstalled() throws Exception {
        // Version code 192 is published as forced. Its notes use "\r" as the line break, which the
        // dialog must show as "\n".
        MainEndpoints.publish(192, true, "3.5.0", "Faster\rFixes", apk);
        Session.loggedIn();
        Activity main = AppDriver.start();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUpdateDialog);
        assertEquals("3.5.0", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        assertEquals("Faster\nFixes", ((TextView) dialog.findViewById(R.id.upgrade_desc)).getText().toString());

        dialog.findViewById(R.id.upgrade).performClick();
        // The upgrade tap only starts the service, so the test builds the service and runs its
        // start command itself.
        Intent start = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        Intent install = UpgradeApk.waitForInstall(10_000);
        assertNotNull(install);
        // The name joins "driver-", the version code and the byte length with no separator. For
        // 192 and 50,000 bytes that gives driver-19250000.apk.
        File saved = new File(Environment.getExternalStorageDirectory(), "cmt/lite/app/driver-192" + apk.length + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After a forced upgrade hands off to the installer, the main screen finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellingTheForcedUpgradeClosesTheMainScreen() {
        MainEndpoints.publish(193, true, "3.6.0", "Notes", apk);
        Session.loggedIn();
        Activity main = AppDriver.start();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog, 5000);

        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        // A forced upgrade cannot be declined, so cancelling it finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anUpgradeThatIsNotForcedShowsNoDialogAtStart() {
        MainEndpoints.publish(194, false, "3.7.0", "Notes", apk);
        Session.loggedIn();
        AppDriver.start();
        // The test waits for the app's call to this endpoint so that the upgrade answer has
        // arrived. settle then lets any dialog it would cause appear before the check.
        AppDriver.waitFor(() -> server.StandInServer.get().lastCall("rest/service.php") != null, 5000);
        AppDriver.settle();

        // Another dialog may be showing, so the check is only that the latest dialog is not the
        // upgrade dialog.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
    }
}
