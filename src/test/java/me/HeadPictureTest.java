/*
 * These tests cover setting a new head picture on the personal centre screen. openSheet launches
 * the screen, checks that it shows the user's phone, and opens the picture sheet. A photo is
 * written as a JPEG to the file the gallery or camera would use, and the result is handed back.
 * crop() then confirms the crop library's screen and returns its result. assertUploaded checks
 * that the server holds the exact cropped bytes and that the session has the new head address. It
 * also checks the toast, and that the screen swaps the default head for the fetched image.
 */
package me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.OldPersonalCenterActivity;

import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.MeEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** F14: a new head picture from the gallery or the camera, cropped, uploaded and shown (personal centre: from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class HeadPictureTest {

    /** A photo as a gallery or a camera leaves it in a file. */
    private static void photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        // The photo is a 240 by 180 bitmap in one solid colour, saved as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Crops the picture the way the user confirms the crop, and hands the result back. */
    private static void crop(Activity center) {
        // The app starts the crop library's screen for a result once a picture comes back.
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = AppDriver.launch(crop.intent);
        // Done does nothing until the library has laid its crop frame over the picture, which it
        // does from a background job, so it is tapped until the cropper finishes.
        AppDriver.waitFor(() -> {
            cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            return cropper.isFinishing();
        }, 5000);
        // As with the picker, the cropper's result is passed back to the personal centre by hand.
        shadowOf(center).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void assertUploaded(Accounts.User user, Activity center) throws IOException {
        // The upload runs in the background, so the test waits until the session user has a head
        // address.
        AppDriver.waitFor(() -> UserSessionManager.getCurrentUser().getHeadUrl() != null, 5000);
        // The cropper writes cropped.jpg in the cache folder. The server must hold exactly those
        // bytes, which shows the cropped file was uploaded unchanged.
        byte[] cropped = Files.readAllBytes(new File(center.getCacheDir(), "cropped.jpg").toPath());
        assertArrayEquals(cropped, MeEndpoints.profile(user).headPicture);
        assertEquals(true, UserSessionManager.getCurrentUser().getHeadUrl().contains("uid=" + user.uid));
        assertEquals(center.getString(R.string.edit_head_success_hint), AppDriver.toast());
        // the screen shows the uploaded picture, fetched from its address, in place of the default head
        ImageView head = center.findViewById(R.id.head_pic);
        AppDriver.waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_user_head_default, 5000);
        assertNotEquals(R.mipmap.ic_user_head_default, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    private static Activity openSheet(Accounts.User user) {
        Activity center = AppDriver.launch(new Intent(AppDriver.app(), OldPersonalCenterActivity.class));
        assertEquals(user.phone, ((TextView) center.findViewById(R.id.phone)).getText().toString());
        // The sheet is a dialog, so each test reads it afterwards with
        // ShadowDialog.getLatestDialog().
        center.findViewById(R.id.modify_head_pic).performClick();
        AppDriver.idle();
        return center;
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndStored() throws IOException {
        Accounts.User user = Session.loggedIn();
        Activity center = openSheet(user);

        ShadowDialog.getLatestDialog().findViewById(R.id.pop_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo is placed in the app's external files folder and returned as a file
        // Uri, the way a gallery result carries it.
        File picked = new File(AppDriver.app().getExternalFilesDir(null), "DCIM/truck.jpg");
        photo(picked);
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(center);

        assertUploaded(user, center);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedAndUploaded() throws Exception {
        AppDriver.keepStorage();
        Accounts.User user = Session.loggedIn();
        // The camera row needs the camera permission, which is granted before the sheet opens.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        Activity center = openSheet(user);

        ShadowDialog.getLatestDialog().findViewById(R.id.pop_camera).performClick();
        AppDriver.idle();
        ShadowActivity.IntentForResult capture = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app asks the camera to write through a content Uri. The test writes the photo in the
        // pictures folder under that Uri's last path segment, where the app then reads it.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        photo(new File(FileUtils.getPicturesDirectory(), output.getLastPathSegment()));
        // A camera that was given an output Uri returns no data intent, so the result is passed
        // with null.
        shadowOf(center).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(center);

        assertUploaded(user, center);
    }
}
