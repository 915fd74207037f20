package cmt.bratavik.com.lite.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import app.util.DialogCompat;
import app.util.UriUtils;

import cmt.bratavik.com.lite.CmtApplication;

import com.bratavik.android.fragment.SingleSelectDialog;
import com.chinawayltd.wlhy.hailuuo.R;

import java.io.File;

/**
 * Taking photos for the verification forms: the "take photo / pick from album" choice and the
 * camera launch with a file Uri the photo is written to.
 */
public class CameraHelper {

    private static final String OPTION_TAKE_PHOTO = "拍照";
    private static final String OPTION_ALBUM = "从相册选择";

    /**
     * Shows the photo source choice at the bottom of the screen. The chosen text comes back to
     * fragment (a SingleSelectDialog.OnItemSelectedListener) as onTextPicked(tag, text).
     */
    public static void showPhotoSourceDialog(Fragment fragment, String tag) {
        SingleSelectDialog dialog = SingleSelectDialog.newInstance("", new SingleSelectDialog.SelectItem[]{
                new SingleSelectDialog.SelectItem(OPTION_TAKE_PHOTO),
                new SingleSelectDialog.SelectItem(OPTION_ALBUM)
        }, fragment.getId());
        DialogCompat.showDialogFragment(dialog, fragment.getFragmentManager(), tag);
    }

    public static boolean isTakePhotoOption(String text) {
        return OPTION_TAKE_PHOTO.equals(text);
    }

    public static boolean isAlbumOption(String text) {
        return OPTION_ALBUM.equals(text);
    }

    /**
     * A content Uri for a new JPEG file, in the app's shared pictures folder when external is
     * set, else in the app's cache; null when the folder cannot be made.
     */
    public static Uri createPhotoUri(boolean external) {
        CmtApplication app = CmtApplication.getInstance();
        File dir = external ? FileUtils.getPicturesDirectory() : new File(app.getCacheDir(), "photos");
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return UriUtils.getFileUri(app, file);
    }

    /**
     * Opens the camera for fragment with requestCode; the photo goes to the returned Uri. Null
     * when no Uri could be made or no camera app answers.
     */
    public static Uri launchCamera(Fragment fragment, int requestCode) {
        Uri uri = createPhotoUri(true);
        if (uri == null) {
            ToastUtils.showToastRes(R.string.cannot_open_camera);
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.errorWithThrowable("CameraHelper", "no camera app", e);
            ToastUtils.showToastRes(R.string.cannot_open_camera);
            return null;
        }
        return uri;
    }
}
