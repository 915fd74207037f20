/*
 * Exercises MainActivity's shell after sign-in. The tests cover switching tabs and the red-dot
 * flags the server returns, the stored manual setting, the two-step back exit, the floating help
 * button, app sharing, and a home deep link that adds a query to the bill tab's web page. Results
 * are checked through preferences keyed by name and user id, the SettingManualDao table,
 * Robolectric's queue of started activities, and the last URL loaded into the order fragment's web
 * view.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.order.OrderFragment;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.imuxuan.floatingview.FloatingMagnetView;

import cmt.bratavik.com.lite.database.dao.SettingManualDao;
import cmt.bratavik.com.lite.entity.SettingManualEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.MainEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void tappingATabShowsItsPageAndStoresTheRedDotsOfTheServer() {
        Accounts.User user = Session.loggedIn();
        // The app stores red dot 31 for this user under RED_DOT31 followed by the uid, which the
        // wait below polls.
        MainEndpoints.setRedDot(user, "31", true);
        Activity main = AppDriver.start();
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.menu_service).performClick();
        // The flag is written some time after the tab tap, so the test polls for it instead of
        // asserting at once.
        AppDriver.waitFor(() -> PreferencesUtil.getBoolean(main, PreferencesUtil.PREF_FILE_NAME,
                "RED_DOT31" + user.uid, false), 5000);

        // The service tab is page index 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.service), ((TextView) main.findViewById(R.id.title_name)).getText().toString());
        assertTrue(AppDriver.describe(main).contains(main.getString(R.string.main_coming_soon)));
        assertTrue(PreferencesUtil.getBoolean(main, PreferencesUtil.PREF_FILE_NAME, "RED_DOT31" + user.uid, false));
    }

    @Test
    public void theManualSettingOfTheServerIsStoredForTheUserWithItsRedDot() throws Exception {
        Accounts.User user = Session.loggedIn();
        MainEndpoints.setManualRedDot(user, 1);
        Activity main = AppDriver.start();
        // The manual red dot is keyed RED_DOT311 plus the uid; for example, uid 42 gives
        // RED_DOT31142.
        AppDriver.waitFor(() -> PreferencesUtil.getBoolean(main, PreferencesUtil.PREF_FILE_NAME,
                "RED_DOT311" + user.uid, false), 5000);

        assertTrue(PreferencesUtil.getBoolean(main, PreferencesUtil.PREF_FILE_NAME, "RED_DOT311" + user.uid, false));
        SettingManualDao dao = new SettingManualDao(main);
        List<SettingManualEntity> rows = dao.getDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals(user.uid, rows.get(0).getUid());
    }

    @Test
    public void backOnceWarnsAndBackAgainWithinTwoSecondsLeaves() {
        Session.loggedIn();
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_me).performClick();

        // The first back press only shows the quit warning; a second one soon after finishes the
        // activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFloatingHelpButtonOpensTheOnlineCustomerService() {
        Session.loggedIn();
        Activity main = AppDriver.start();
        ViewGroup content = main.findViewById(android.R.id.content);
        View help = null;
        // The help button is found by type among the content frame's children, and the last match
        // wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingMagnetView) {
                help = content.getChildAt(i);
            }
        }
        assertNotNull(help);

        help.performClick();

        Intent web = started(WebAppActivity.class);
        assertNotNull(web);
        assertEquals("http://portal.example/app/ntocc-driver-app/customerService?gcEnable=1", web.getStringExtra("url"));
        assertEquals("在线客服", web.getStringExtra("title"));
    }

    @Test
    public void sharingTheAppHandsItsTextAndDownloadLinkToTheShareSheet() {
        Session.loggedIn();
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_me).performClick();
        AppDriver.idle();

        main.findViewById(R.id.item_share_app).performClick();

        Intent chooser = null;
        // Drains all started activities and keeps the last chooser. The share intent travels
        // inside it as EXTRA_INTENT.
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                chooser = i;
            }
        }
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://portal.example/app/ntocc-driver-app/driverbaby.html"));
    }

    @Test
    public void aHomeDeepLinkLoadsItsQueryOnTheBillTabAndTappingTheTabResetsIt() {
        Session.loggedIn();
        Activity main = AppDriver.start();
        // The order fragment gets its view after start, so the test waits until its web view can
        // be found.
        AppDriver.waitFor(() -> orderPage(main) != null, 5000);
        android.webkit.WebView web = orderPage(main);
        assertNotNull(web);
        String order = "http://web.example/app/ntocc-driver-app/order?gcEnable=1";
        assertEquals(order, shadowOf(web).getLastLoadedUrl());

        // A page opens truckdriver://home?tab=bill&status=2 (BasicPlugin.openPage); Android hands
        // the intent to the running main screen (onNewIntent).
        Intent home = new Intent(main, MainActivity.class)
                .putExtra("extra.data", "bill").putExtra("extra.extra", "tab=bill&status=2");
        // onNewIntent is protected, so it is called by reflection in the way Android would deliver
        // the intent to the running screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, home));
        // The deep-link query is appended with & because the order URL already has one:
        // ?gcEnable=1&tab=bill&status=2.
        assertEquals(order + "&tab=bill&status=2", shadowOf(web).getLastLoadedUrl());

        // Tapping the bill tab loads the plain order URL again and drops the deep-link query.
        main.findViewById(R.id.menu_bill).performClick();
        assertEquals(order, shadowOf(web).getLastLoadedUrl());
    }

    /** The bill tab's web view, once the order fragment has its view. */
    private static android.webkit.WebView orderPage(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Fragments without a created view are skipped, so null means the page is not ready
            // yet.
            if (f instanceof OrderFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.h5_webview);
            }
        }
        return null;
    }

    private static Intent started(Class<?> cls) {
        // Non-matching started intents are consumed here and lost to later lookups.
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
