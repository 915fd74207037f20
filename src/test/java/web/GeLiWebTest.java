/*
 * Launches GeLiWebActivity with a page address and a title. It checks that the page loads only
 * after driverTicketByToken answers for the logged-in user's token, and that a refusal shows a
 * toast and loads nothing. Bridge calls made through LegacyWebTest.js change the action bar and
 * back handling. A photo from the camera or the album is loaded back into the page as a JavaScript
 * uploadImage call carrying base64 JPEG data. For the album, a Gallery provider registered under
 * an authority maps the picked Uri to a file.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.module.GeLiWebActivity;
import cmt.bratavik.com.lite.util.FileUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

import server.Accounts;
import server.StandInServer;
import server.WebEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/**
 * N7: the instant-ticket page. It asks the accounts centre for a ticket for the user's token,
 * then loads; its {@code native} object gives the page the ticket, and a photo the user takes or
 * picks reaches the page as base64 through uploadImage.
 */
@RunWith(RobolectricTestRunner.class)
public class GeLiWebTest {

    /**
     * Passed as the launch extra and also expected as the WebView's last loaded URL.
     */
    private static final String PAGE = "http://geli.example/instant/index.html";

    private Accounts.User user;

    @Before
    public void setUp() {
        user = Session.loggedIn();
    }

    /** As the message screen opens it: the page's address and title. */
    private static Activity open() {
        return AppDriver.launch(new Intent(AppDriver.app(), GeLiWebActivity.class)
                .putExtra(GeLiWebActivity.EXTRA_STR_URL, PAGE)
                .putExtra(GeLiWebActivity.EXTRA_STR_TITLE, "即时票"));
    }

    @Test
    public void pageLoadsOnceTheServerIssuedATicketForTheUser() throws Exception {
        Activity page = open();
        // The load happens only after the ticket reply, so the test waits up to 5000 ms for it.
        AppDriver.waitFor(() -> PAGE.equals(LegacyWebTest.lastLoaded(page)), 5000);
        assertEquals(PAGE, LegacyWebTest.lastLoaded(page));
        assertEquals(user.token, StandInServer.get().lastCall("driverTicketByToken").param("_TOKEN"));
        // The ticket the bridge hands the page must map back, at WebEndpoints, to the logged-in
        // user's uid.
        String ticket = (String) LegacyWebTest.js(page, "getTicket");
        assertNotNull(ticket);
        assertEquals(user.uid, WebEndpoints.ticketHolder(ticket));
        assertEquals(user.token, LegacyWebTest.js(page, "getToken"));
    }

    @Test
    public void aRefusedTicketShowsTheFailureAndLoadsNothing() {
        Accounts.issueToken(user); // the token the app holds is no longer the user's
        Activity page = open();
        String failed = page.getString(R.string.get_instant_token_failed);
        // The failure toast is read from the get_instant_token_failed resource; lastLoaded stays
        // null because loadUrl is never called.
        AppDriver.waitForToast(failed, 5000);
        assertEquals(failed, AppDriver.toast());
        assertNull(LegacyWebTest.lastLoaded(page));
    }

    @Test
    public void topbarAndTitleCallsChangeTheBar() throws Exception {
        Activity page = open();
        LegacyWebTest.js(page, "setupTopbarTitle", "{\"title\":\"开票\",\"subttitle\":\"成都网点\"}");
        TextView title = ((AppCompatActivity) page).getSupportActionBar().getCustomView().findViewById(R.id.title_name);
        TextView sub = ((AppCompatActivity) page).getSupportActionBar().getCustomView().findViewById(R.id.sub_title_name);
        assertEquals("开票", title.getText().toString());
        assertEquals("成都网点", sub.getText().toString());

        // Once backBtnFunc is set, back loads "JavaScript:onBack();" into the page instead of
        // closing the screen.
        LegacyWebTest.js(page, "setupTopbar", "{\"backBtnFunc\":\"onBack\"}");
        page.onBackPressed();
        assertEquals("JavaScript:onBack();", LegacyWebTest.lastLoaded(page));
    }

    /**
     * Writes an 8x6 JPEG at quality 100 to the file and returns its bytes.
     */
    private static byte[] writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    @Test
    public void aPhotoTakenWithTheCameraReachesThePageAsBase64() throws Exception {
        // Camera permission is granted before opening, so getPhoto with type 1 starts the capture
        // intent at once.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        Activity page = open();
        LegacyWebTest.js(page, "getPhoto", "{\"type\":1,\"size\":0}");
        Intent capture = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG goes where the capture Uri points: its last path segment inside
        // FileUtils.getPicturesDirectory().
        writeJpeg(new File(FileUtils.getPicturesDirectory(), output.getLastPathSegment()));

        // An empty data Intent is enough, because the picture was written to EXTRA_OUTPUT's
        // location.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent());
        String script = LegacyWebTest.lastLoaded(page);
        assertTrue(script, script.startsWith("JavaScript: uploadImage('data:image/jpg;base64,"));
        assertTrue(script.endsWith("')"));
    }

    /** The gallery's answer to a query for a picked picture: its file. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query returns this path.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection, and answers with a single row whose DATA
         * column is path.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPhotoPickedFromTheAlbumReachesThePageAsBase64() throws Exception {
        File picked = new File(AppDriver.app().getFilesDir(), "picked.jpg");
        writeJpeg(picked);
        Gallery.path = picked.getAbsolutePath();
        // Registered under gallery.example so that the content Uri sent back below resolves to
        // this provider.
        ShadowContentResolver.registerProviderInternal("gallery.example", new Gallery());

        Activity page = open();
        // Type 2 starts ACTION_PICK instead of the camera.
        LegacyWebTest.js(page, "getPhoto", "{\"type\":2,\"size\":100}");
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.example/images/1")));
        assertTrue(LegacyWebTest.lastLoaded(page).startsWith("JavaScript: uploadImage('data:image/jpg;base64,"));
    }
}
