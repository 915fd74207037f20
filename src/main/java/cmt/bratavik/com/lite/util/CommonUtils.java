/*
 * Collects static UI and input helpers: toasts, screen metrics, dp conversion, settings and dialer
 * intents, and format checks for passwords, phones, URLs and decimals. It also converts between
 * yuan and fen. For camera and album capture, the activity and fragment entry points wrap their
 * host in a Supplier that provides the context and a Consumer that starts the intent for a result.
 * They share takePhotoInternal and pickImageInternal, which return the path of the planned JPEG
 * file so the caller can read it when the result arrives.
 */
package cmt.bratavik.com.lite.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.function.Consumer;
import app.function.Supplier;

import cmt.bratavik.com.lite.EventConfig;
import cmt.bratavik.com.lite.database.UserInfo;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CommonUtils {

    /**
     * One shared toast, so each new message cancels the one still showing instead of queueing
     * behind it.
     */
    private static Toast toast;
    /**
     * Reused by getDensity, which overwrites it on each call.
     */
    private static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Besides the range checks, this rejects zero and a few exact constant values. new
        // BigDecimal(double) keeps the exact binary value of the double, so compareTo matches only
        // that exact value.
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 &&
                EventConfig.minPositiveDecimal.compareTo(new BigDecimal(latitude)) != 0 &&
                EventConfig.minPositiveDecimal.compareTo(new BigDecimal(longitude)) != 0 &&
                latitude != 0.0 && longitude != 0.0 && latitude != 0.006 && longitude != 0.0065;
    }

    /**
     * Formats a number with up to eight decimal places and no trailing zeros, so 1.50 becomes
     * "1.5".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.########");

    /**
     * Only an Activity exposes a window manager here; any other context yields 0.
     */
    public static float getDensity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.density;
        }
        return 0;
    }

    public static void showToast(Context context, String text) {
        if (context == null) return;

        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActionBarHeight(Context context) {
        // Resolves the theme's actionBarSize; if the theme does not define it, the result is 0.
        // The TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float size = a.getDimension(0, 0);
        a.recycle();
        return (int) size;
    }

    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (valueInDp * metrics.density + 0.5f);
    }

    /**
     * If the named system-manager package has a launch intent, its permission activity is opened.
     * Otherwise the platform's app-details settings page for this package opens. NEW_TASK lets a
     * non-activity context start it.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = context.getPackageManager();
        if (pm.getLaunchIntentForPackage("com.huawei.systemmanager") != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        }
        context.startActivity(intent);
    }

    public static long yuanToFen(String yuan) {
        long fen = 0;

        if (!TextUtils.isEmpty(yuan) && !".".equals(yuan)) {
            // longValue truncates, so "12.345" becomes 1234.5 and then 1234. Empty input and "."
            // give 0, and other non-numeric text throws NumberFormatException.
            fen = new BigDecimal(yuan).multiply(new BigDecimal(100)).longValue();
        }
        return fen;
    }

    public static void showToastResId(Context context, int resId) {
        if (context == null) return;

        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            // Camera.open returns null on a device without a back-facing camera. The next call
            // then throws, and that case reports false along with any open failure.
            camera = Camera.open();
            camera.getParameters();
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable("Utility", "got Exception when open camera", e);
            if (camera != null) camera.release();
            return false;
        }
    }

    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) return false;
        // Accepts 8 to 16 ASCII letters or digits, provided they are neither all digits nor all
        // letters. For example, "abcd1234" passes and "12345678" fails.
        String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        return password.matches(pattern);
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String pattern = "http(s)?://.*.*";
        return url.matches(pattern);
    }

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Exactly 11 digits with a leading 1.
        String pattern = "^1\\d{10}$";
        return phone.matches(pattern);
    }

    public static String getCurrentUserId() {
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        return userInfo == null ? null : userInfo.getUserId();
    }

    public static void callPhone(final Context context, final String number) {
        // The context is cast to Activity, so any other context fails here. The dialer opens only
        // after CALL_PHONE is granted; otherwise a toast asks for the permission.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(new String[]{Manifest.permission.CALL_PHONE}).subscribe(granted -> {
            if (granted) {
                dialPhone(context, number);
            } else {
                ToastUtils.showToastRes(R.string.request_call_permissions);
            }
        });
    }

    public static void toggleSoftInput(Activity activity, View view, boolean shown) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (shown) {
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void dialPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static String toBase64DataUri(byte[] data) {
        String base64 = "data:image/jpg;base64,";
        // Base64.DEFAULT inserts a line break every 76 characters; removing them keeps the data
        // URI on one line. The MIME type is always labelled jpg.
        base64 += Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "");
        return base64;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        // The six-argument query with a CancellationSignal exists from API 16 on. Older devices
        // get no cursor and so a null result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cursor = resolver.query(contentUri, null, null, null, null, null);
        }
        if (cursor == null) return null;
        try {
            // Returns null when there is no row or no DATA column. The finally block closes the
            // cursor on every path after the query.
            if (!cursor.moveToFirst()) return null;
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx < 0) return null;
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    public static String takePhotoFromActivity(final Activity activity, final int requestCode) {
        // The returned path is where the camera app is asked to write; the caller reads it after
        // the activity result arrives.
        return takePhotoInternal(new ActivityHolderSupplier(activity),
                intent -> activity.startActivityForResult(intent, requestCode));
    }

    public static String pickImageFromActivity(final Activity activity, final int requestCode) {
        return pickImageInternal(new ActivityLifecycleSupplier(activity),
                intent -> activity.startActivityForResult(intent, requestCode));
    }

    private static String pickImageInternal(Supplier<Context> ref, Consumer<Intent> binder) {
        String absolutePath = null;
        File parentDir = FileUtils.getPicturesDirectory();
        if (parentDir != null) {
            // Named after the current time in milliseconds, so two calls within the same
            // millisecond plan the same file.
            File pictureFile = new File(parentDir, System.currentTimeMillis() + ".jpg");
            absolutePath = pictureFile.getAbsolutePath();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(ref.get(), "com.chinawayltd.wlhy.hailuuo", pictureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
            }
            binder.accept(intent);
        } else {
            // With no pictures directory, an error dialog is shown and null is returned.
            DialogHelper.showTitledDialog(ref.get(),
                    R.string.cannot_open_album, R.string.cannot_use_album_msg);
        }
        return absolutePath;
    }

    public static String takePhotoFromFragment(final Fragment fragment, final int requestCode) {
        // The camera path supplies getContext and the album path supplies getActivity. Both return
        // null once the fragment is detached, and that null reaches the dialog or FileProvider
        // call.
        return takePhotoInternal(() -> fragment.getContext(),
                intent -> fragment.startActivityForResult(intent, requestCode));
    }

    public static String pickImageFromFragment(final Fragment fragment, final int requestCode) {
        return pickImageInternal(() -> fragment.getActivity(),
                intent -> fragment.startActivityForResult(intent, requestCode));
    }

    public static String takePhotoInternal(Supplier<Context> activityHolder, Consumer<Intent> intentBinder) {
        String absolutePath = null;
        // The camera is probed first. Both that failure and a missing pictures directory show the
        // same dialog and return null.
        if (!CommonUtils.isCameraAvailable()) {
            DialogHelper.showTitledDialog(activityHolder.get(),
                    R.string.take_picture_failure, R.string.camera_error);
        } else {
            File parentDir = FileUtils.getPicturesDirectory();
            if (parentDir != null) {
                File pictureFile = new File(parentDir, System.currentTimeMillis() + ".jpg");
                absolutePath = pictureFile.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(activityHolder.get(), "com.chinawayltd.wlhy.hailuuo", pictureFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
                }
                intentBinder.accept(intent);
            } else {
                DialogHelper.showTitledDialog(activityHolder.get(),
                        R.string.take_picture_failure, R.string.camera_error);
            }
        }

        return absolutePath;
    }

    public static String formatFen(long fen) {
        // Divides by 100 at scale 2 with half-up rounding, so 12345 fen formats as "123.45".
        return String.format("%.2f", new BigDecimal(fen).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static boolean isValidDecimal(String value, int integerDigits, int fractionalDigits) {
        if (TextUtils.isEmpty(value)) return false;
        if (value.equals(".")) return false;

        // With integerDigits 6 and fractionalDigits 2, "123.45", "123." and ".5" match, and
        // "1.234" fails. The pattern alone would also accept "" and ".", which is why both are
        // rejected above.
        String pattern = "\\d{0," + integerDigits + "}(\\.{1}\\d{0," + fractionalDigits + "})?";

        return value.matches(pattern);
    }

    /**
     * Body of the camera path's activity supplier: hands the activity back as it is.
     */
    static Activity prepareActivity(Activity activity) {
        return activity;
    }

    /**
     * Body of the album path's activity supplier: hands the activity back as it is.
     */
    static Activity releaseActivity(Activity activity) {
        return activity;
    }
}
