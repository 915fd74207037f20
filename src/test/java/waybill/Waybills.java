package waybill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.fragment.WaybillFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.AppDriver;

/** Reaching the waybill tab from the app's start, and reading what its lists show. */
final class Waybills {

    private Waybills() {
    }

    /** Starts the app (a user is stored), opens the waybill tab and returns the main screen. */
    static Activity openTab() {
        // A fresh process: no location client from an earlier run's application.
        cmt.bratavik.com.lite.CmtApplication.locationClient = null;
        AMapLocationClient.reset();
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_order).performClick();
        AppDriver.idle();
        AppDriver.drainStarted();
        return main;
    }

    static WaybillFragment tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaybillFragment) {
                return (WaybillFragment) f;
            }
        }
        throw new AssertionError("no waybill tab");
    }

    /** The list of the tab page at the position (0 待确认, 1 运输中, 2 已完成, 3 已作废). */
    static RecyclerView list(Activity main, int position) {
        Fragment page = tab(main).getChildFragmentManager().findFragmentByTag("f" + position);
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.list);
    }

    /** Selects the tab at the position, as a tap on it does. */
    static void selectTab(Activity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        AppDriver.idle();
    }

    /** Waits until the tab page's list holds the given number of rows; returns it laid out. */
    static RecyclerView waitForRows(Activity main, int position, int rows) {
        AppDriver.waitFor(() -> {
            RecyclerView list = list(main, position);
            return list != null && list.getAdapter().getItemCount() == rows;
        }, 8000);
        RecyclerView list = list(main, position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** From the app's start: the tab page's first card, tapped; returns the detail screen. */
    static Activity openDetail(int position) {
        Activity main = openTab();
        if (position != 1) {
            selectTab(main, position);
        }
        RecyclerView list = waitForRows(main, position, 1);
        list.getChildAt(0).performClick();
        Activity detail = AppDriver.next(main, 5000);
        AppDriver.waitFor(() -> detail.findViewById(R.id.bottom_btn) != null
                && ((TextView) detail.findViewById(R.id.bottom_btn)).length() > 0, 8000);
        return detail;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The device's location service is on. */
    static void locationOn() {
        LocationManager lm = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device reports a position fix. */
    static void fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AMapLocationClient.deliver(fix);
        AppDriver.idle();
    }

    /** The dialog fragment of the class shown anywhere in the activity, or null. */
    static <T extends DialogFragment> T shown(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <T extends DialogFragment> T waitShown(Activity activity, Class<T> cls) {
        AppDriver.waitFor(() -> shown(activity, cls) != null, 8000);
        return shown(activity, cls);
    }

    /** A photo file on the device, as a camera would have left it. */
    static File photoFile(String name) throws Exception {
        File file = new File(AppDriver.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * With the photo sheet open: the user picks the file from the album (the gallery returns a
     * media Uri that the content resolver maps to the file).
     */
    static void pickFromAlbum(Activity activity, File photo) {
        cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment sheet =
                waitShown(activity, cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment.class);
        sheet.getDialog().findViewById(R.id.gallery_opt).performClick();
        AppDriver.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        Robolectric.setupContentProvider(Album.class, Album.AUTHORITY);
        Uri uri = Uri.parse("content://" + Album.AUTHORITY + "/" + Uri.encode(photo.getAbsolutePath()));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppDriver.idle();
    }

    /**
     * With the photo sheet open: the user allows the camera and takes the photo, which the camera
     * writes where the app asked it to (a FileProvider Uri in the pictures folder).
     */
    static void takeWithCamera(Activity activity) throws Exception {
        cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment sheet =
                waitShown(activity, cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment.class);
        AppDriver.keepStorage();
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        sheet.getDialog().findViewById(R.id.capture_opt).performClick();
        AppDriver.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            java.nio.file.Files.copy(photoFile("camera.jpg").toPath(), out);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    /** The device's photo album: a media Uri resolves to the file it names. */
    public static final class Album extends ContentProvider {
        static final String AUTHORITY = "waybill.test.album";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
