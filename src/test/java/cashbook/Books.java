package cashbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddNewActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookNewActivity;
import cmt.bratavik.com.lite.module.cashbook.adapter.GridPagerAdapter;
import cmt.bratavik.com.lite.module.cashbook.view.NonScrollableGridView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;
import lib.qr.core.encoder.QrCodeEncoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import server.Accounts;
import server.CashbookEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/**
 * What the cashbook runs share: a driver with a fleet and a car, the screens opened the way the
 * app opens them, taps on the type grid, QR codes, photos, and times relative to now.
 */
final class Books {

    private Books() {
    }

    /** A logged-in driver of fleet ORG1 (root ROOT1) with the car A12345. */
    static Accounts.User driverWithCar() {
        Accounts.User user = driver();
        CashbookEndpoints.addCar(user.uid, "A12345", "ORG1", 2);
        return user;
    }

    /** A logged-in driver of fleet ORG1 (root ROOT1) without a car. */
    static Accounts.User driver() {
        // a new run is a new app process and a new server: the icon font and types load anew
        CashbookIconManager.getInstance().reset();
        CashbookEndpoints.clear();
        AppDriver.server().calls.clear();
        Accounts.User user = Session.loggedIn();
        CashbookEndpoints.addOrg(user.uid, "ORG1", "Fleet One", "ROOT1");
        return user;
    }

    /** The cashbook home (launched from its manifest entry: nothing in the app starts it), loaded. */
    static Activity openHome() {
        Activity home = AppDriver.launch(intent(CashbookNewActivity.class));
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        RecyclerView days = home.findViewById(R.id.rvlist);
        // the list is set up once the icon font is there, then refreshes from the server
        AppDriver.waitFor(() -> days.getAdapter() != null && !refresh.isRefreshing(), 5000);
        return home;
    }

    /** The add form, opened from the home's add button. */
    static Activity openForm() {
        Activity home = openHome();
        click(home, R.id.addCashbook);
        Activity form = AppDriver.next(home, 5000);
        assertEquals(CashbookAddNewActivity.class, form.getClass());
        return form;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(AppDriver.app(), screen);
    }

    /**
     * Clicks a view and lets the main looper run: a ButterKnife click handler blocks every other
     * one until its post runs, and a post left at the end of a run would block the next run.
     */
    static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the type at this position of the form's type grid. */
    static void pickType(Activity form, int position) {
        pickType((PagingGridView) form.findViewById(R.id.cashbook_type_selector), position);
    }

    /** Taps the type at this position of a type grid. */
    static void pickType(PagingGridView selector, int position) {
        ViewPager pager = (ViewPager) selector.getChildAt(0);
        // the types come with the icon font
        AppDriver.waitFor(() -> pager.getAdapter() != null, 5000);
        GridPagerAdapter<?> adapter = (GridPagerAdapter<?>) pager.getAdapter();
        int slot = position % adapter.getItemsPerPage();
        NonScrollableGridView page = adapter.getPages().get(position / adapter.getItemsPerPage());
        page.performItemClick(page.getChildAt(slot), slot, slot);
        AppDriver.idle();
    }

    /**
     * Scans the QR code of text on the scan screen that the click on id opens, and hands the scan's
     * result back to the screen.
     */
    static void scan(Activity screen, int id, String text) throws Exception {
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        CaptureActivity.setNextFrame(QrCodeEncoder.createQrCode(text, 200, 200, null));
        click(screen, id);
        Activity scanner = AppDriver.next(screen, 3000);
        assertEquals(CaptureActivity.class, scanner.getClass());
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** A small JPEG photo at path, as a camera would write it. */
    static void writeJpeg(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        File file = new File(path);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
    }

    /** yyyy-MM-dd HH:mm:ss of the given day of the month that lies monthsAgo before this one. */
    static String time(int monthsAgo, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    /** Today as yyyy-MM-dd. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Calendar.getInstance().getTime());
    }
}
