/*
 * Robolectric tests of the H5 container screen. Each test opens a WebAppActivity from a url and
 * title, then acts as the page: it invokes execNative with a JSON string of method and params on
 * the object the web view registers as "callNative". After every call the test runs
 * AppDriver.idle() and reads what the screen did from the shadows: the last loaded url, the last
 * evaluated script, dialogs, the toast and started activities. setUp logs a user in first, so the
 * token, uid and phone that the page receives can be compared with that user.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.jsapp.H5WebView;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPreviewActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;
import cmt.bratavik.com.lite.module.verification.VerifyFormActivity;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import server.Accounts;
import testsupport.AppDriver;
import testsupport.Session;

/**
 * N1–N4 and O2: the H5 container and the JS calls its plugins offer, made as the page makes them:
 * {@code callNative.execNative(json)} on the object the web view adds. The page's callbacks are
 * read from what the code evaluates in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {

    /**
     * Base address without a query; tests append "?id=3" or "?id=7" to it to check how gcEnable is
     * joined to an existing query.
     */
    private static final String PAGE = "http://driver-web.example/app/ntocc-driver-app/order";

    /**
     * Replaced before each test; its token, uid and phone are the values expected in the cookie
     * and in getUserInfo answers.
     */
    private Accounts.User user;

    @Before
    public void setUp() {
        // Runs before any screen is opened, so every launched page sees this session.
        user = Session.loggedIn();
    }

    /** The intent WebAppActivity.start builds (the app starts it from its own screens). */
    private static Activity open(String url, String title) {
        // Each call launches a new screen, so one test can keep two pages alive at once, as the
        // event test does.
        return AppDriver.launch(new Intent(AppDriver.app(), WebAppActivity.class)
                .putExtra("url", url).putExtra(WebAppActivity.ARG_TITLE, title));
    }

    private static H5WebView webView(Activity page) {
        // Every shadow lookup below goes through this view, so the tests observe the same web view
        // the activity loads and evaluates scripts on.
        return page.findViewById(R.id.h5_webview);
    }

    /** The page's script calling the bridge. */
    private static void js(Activity page, String json) throws Exception {
        // The bridge object's class is not referenced here, so execNative is found and called by
        // reflection; an exception it throws reaches the test wrapped in InvocationTargetException
        // and fails it.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("callNative");
        bridge.getClass().getMethod("execNative", String.class).invoke(bridge, json);
        AppDriver.idle();
    }

    private static String evaluated(Activity page) {
        // Only the most recent script is kept, so a callback must be read before the next bridge
        // call can evaluate another.
        return shadowOf(webView(page)).getLastEvaluatedJavascript();
    }

    /** The JSON a callback named fn was called with. */
    private static JSONObject answer(Activity page, String fn) throws Exception {
        String script = evaluated(page);
        // The failure message is the script itself, so a mismatch shows what was actually
        // evaluated.
        assertTrue(script, script.startsWith(fn + "(") && script.endsWith(")"));
        // Strips "fn(" and ")": for fn "onUser" and script onUser({"code":0}), the substring runs
        // from index 7 to length-1, giving {"code":0}.
        return new JSONObject(script.substring(fn.length() + 1, script.length() - 1));
    }

    private static String title(Activity page) {
        // Fails with a NullPointerException if the screen has no support action bar or no custom
        // view.
        return ((TextView) ((AppCompatActivity) page).getSupportActionBar().getCustomView()
                .findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void pageLoadsWithGcEnableTheTokenCookieAndItsTitle() {
        Activity page = open(PAGE, "接单");
        assertEquals(PAGE + "?gcEnable=1", shadowOf(webView(page)).getLastLoadedUrl());
        // The login token is set as a cookie for the page's own address before it loads.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("token=" + user.token));
        assertEquals("接单", title(page));

        Activity withQuery = open(PAGE + "?id=3", "x");
        assertEquals(PAGE + "?id=3&gcEnable=1", shadowOf(webView(withQuery)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailedToLoadShowsTheErrorViewAndBackCloses() throws Exception {
        Activity page = open(PAGE, "t");
        H5WebView web = webView(page);
        // A minimal main-frame GET that is neither a redirect nor a gesture, standing for the
        // whole page failing to load.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The code and description of a failed host name lookup.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // Calls the client the screen installed on the web view directly, as WebView would on a
        // network failure.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        // The failed page is replaced with a blank one.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        js(page, "{\"method\":\"setLeftBarItem\",\"params\":{\"isDefault\":false,\"onClick\":\"onBack\"}}");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void showToastShowsTheContent() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"showToast\",\"params\":{\"content\":\"已保存\"}}");
        assertEquals("已保存", AppDriver.toast());
    }

    @Test
    public void showAndHideLoading() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"showLoading\",\"params\":{}}");
        // The same latest dialog is checked both times, so nothing else may open a dialog between
        // the two calls.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        js(page, "{\"method\":\"hideLoading\",\"params\":{}}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getUserInfoAnswersTheCurrentUser() throws Exception {
        Activity page = open(PAGE, "t");
        // "success" names the page function that the answer is evaluated into.
        js(page, "{\"method\":\"getUserInfo\",\"params\":{\"success\":\"onUser\"}}");
        JSONObject answer = answer(page, "onUser");
        // Code 0 marks success; the user fields sit under content, with the phone under the key
        // "mobile".
        assertEquals(0, answer.getInt("code"));
        JSONObject content = answer.getJSONObject("content");
        assertEquals(user.token, content.getString("token"));
        assertEquals(user.uid, content.getString("uid"));
        assertEquals(user.phone, content.getString("mobile"));
    }

    @Test
    public void storageKeepsWhatThePageSetsUntilItIsRemoved() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"setStorageItem\",\"params\":{\"key\":\"draft\",\"value\":\"abc\"}}");
        js(page, "{\"method\":\"getStorageItem\",\"params\":{\"key\":\"draft\",\"success\":\"onItem\"}}");
        assertEquals("abc", answer(page, "onItem").getString("content"));
        // Values are written to the "JsApp" preferences file under the page's own key, unchanged.
        assertEquals("abc", AppDriver.app().getSharedPreferences("JsApp", 0).getString("draft", null));

        js(page, "{\"method\":\"removeStorageItem\",\"params\":{\"key\":\"draft\"}}");
        js(page, "{\"method\":\"getStorageItem\",\"params\":{\"key\":\"draft\",\"success\":\"onItem\"}}");
        // isNull holds both when content is missing and when it is JSON null.
        assertTrue(answer(page, "onItem").isNull("content"));
    }

    @Test
    public void anEventEmittedByOnePageReachesThePageThatSubscribed() throws Exception {
        Activity first = open(PAGE, "a");
        // The first page subscribes before the second page exists, and it stays alive while the
        // second page emits.
        js(first, "{\"method\":\"onEvent\",\"params\":{\"eventName\":\"orderChanged\",\"callback\":\"onOrderChanged\"}}");
        Activity second = open(PAGE + "?id=7", "b");
        js(second, "{\"method\":\"emitEvent\",\"params\":{\"eventName\":\"orderChanged\",\"params\":{\"id\":\"7\"}}}");
        // The subscriber's callback receives the inner params object of emitEvent, and it is
        // evaluated in the first page's web view, not the emitter's.
        assertEquals("7", answer(first, "onOrderChanged").getString("id"));
    }

    @Test
    public void refererEventIsKeptAndGivenWithTheUserInfo() throws Exception {
        Activity page = open(PAGE, "t");
        // This event needs no subscriber: its name is kept and later reported as content.referer
        // by getUserInfo.
        js(page, "{\"method\":\"emitEvent\",\"params\":{\"eventName\":\"onRefreshReferer\",\"params\":{\"name\":\"vega-order\"}}}");
        js(page, "{\"method\":\"getUserInfo\",\"params\":{\"success\":\"onUser\"}}");
        assertEquals("vega-order", answer(page, "onUser").getJSONObject("content").getString("referer"));
    }

    @Test
    public void eventWithoutANameIsAnInvalidParameter() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"onEvent\",\"params\":{\"callback\":\"f\",\"error\":\"onFail\"}}");
        // A missing eventName goes to the error callback with -10002, the same code openPage gives
        // for a bad route.
        assertEquals(-10002, answer(page, "onFail").getInt("code"));
    }

    @Test
    public void setNavigationBarChangesTheTitleOrHidesTheBar() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"setNavigationBar\",\"params\":{\"title\":\"合同\",\"backgroundColor\":\"#FFFFFF\",\"titleColor\":\"#000000\"}}");
        assertEquals("合同", title(page));
        js(page, "{\"method\":\"setNavigationBar\",\"params\":{\"isHide\":true}}");
        // isHide hides the whole action bar rather than clearing the title.
        assertFalse(((AppCompatActivity) page).getSupportActionBar().isShowing());
    }

    @Test
    public void leftBarItemWithAHandlerTakesOverBack() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"setLeftBarItem\",\"params\":{\"isDefault\":false,\"onClick\":\"onBack\"}}");
        page.onBackPressed();
        // The handler is called with no arguments, and back does not finish the screen.
        assertEquals("onBack()", evaluated(page));
        assertFalse(page.isFinishing());

        // isDefault true restores default back, which finishes the screen.
        js(page, "{\"method\":\"setLeftBarItem\",\"params\":{\"isDefault\":true}}");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void alertShowsTheMessageAndItsButtonCallsThePage() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"alert\",\"params\":{\"title\":\"提示\",\"message\":\"已提交\",\"buttonText\":\"好\",\"clickBtn\":\"onAlertOk\"}}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已提交", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is read only after AppDriver.idle().
        AppDriver.idle();
        assertEquals("onAlertOk()", evaluated(page));
    }

    @Test
    public void closePageClosesTheScreen() throws Exception {
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"closePage\",\"params\":{}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void scanQrCodeAnswersWhatTheScannerRead() throws Exception {
        // The permission is granted before the screen opens; the test then expects the scanner to
        // be the next started activity.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        Activity page = open(PAGE, "t");
        js(page, "{\"method\":\"scanQRCode\",\"params\":{\"success\":\"onScan\",\"error\":\"onScanFail\"}}");
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The test returns result code 161 with the read text under "qr_scan_result"; success
        // receives that text unchanged as content.
        shadowOf(page).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", "http://qrc.example/n?123"));
        AppDriver.idle();
        assertEquals("http://qrc.example/n?123", answer(page, "onScan").getString("content"));

        js(page, "{\"method\":\"scanQRCode\",\"params\":{\"success\":\"onScan\",\"error\":\"onScanFail\"}}");
        scan = shadowOf(page).getNextStartedActivity();
        // A cancelled scan with no data goes to the error callback with code -10003.
        shadowOf(page).receiveResult(scan, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertEquals(-10003, answer(page, "onScanFail").getInt("code"));
    }

    private static Intent openPage(Activity page, String url) throws Exception {
        // The url is spliced into the JSON without escaping, so it must contain no quote or
        // backslash.
        js(page, "{\"method\":\"openPage\",\"params\":{\"url\":\"" + url + "\",\"title\":\"下一页\",\"success\":\"onOpened\",\"error\":\"onOpenFail\"}}");
        // Returns null when nothing was started, which the rejection test relies on.
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void openPageStartsTheScreenEachRouteNames() throws Exception {
        Activity page = open(PAGE, "t");
        assertEquals(CertVerifyPreviewActivity.class.getName(),
                openPage(page, "truckdriver://prepareDriverCard").getComponent().getClassName());
        assertEquals(0, answer(page, "onOpened").getInt("code"));

        Intent driverInfo = openPage(page, "truckdriver://driverInfo?driverCard=510100199001011234");
        assertEquals(DriverInfoActivity.class.getName(), driverInfo.getComponent().getClassName());
        // The driverCard query value is passed on under "extra.data".
        assertEquals("510100199001011234", driverInfo.getStringExtra("extra.data"));

        Intent verifyForm = openPage(page, "truckdriver://verifyForm?driverCard=510100199001011234");
        assertEquals(VerifyFormActivity.class.getName(), verifyForm.getComponent().getClassName());
        assertEquals("510100199001011234", verifyForm.getStringExtra("extra.data"));

        Intent truck = openPage(page, "truckdriver://truckInfo?from=EditTruck&licenseNumber=A12345");
        assertEquals(CarInfoActivity.class.getName(), truck.getComponent().getClassName());
        assertTrue(truck.hasExtra("extra.data"));

        Intent home = openPage(page, "truckdriver://home?tab=waybill");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("waybill", home.getStringExtra("extra.data"));
        // home puts the tab value in "extra.data" and the whole query string in "extra.extra".
        assertEquals("tab=waybill", home.getStringExtra("extra.extra"));

        Intent waybill = openPage(page, "truckdriver://waybillDetail?waybillId=W100");
        assertEquals(WaybillDetailActivity.class.getName(), waybill.getComponent().getClassName());
        // The waybill route uses its own "waybill_id" key instead of "extra.data".
        assertEquals("W100", waybill.getStringExtra("waybill_id"));

        Intent login = openPage(page, "truckdriver://login");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void openPageRejectsAnUnknownRouteAndATruckPageWithoutItsOrigin() throws Exception {
        Activity page = open(PAGE, "t");
        // An unknown truckdriver route starts nothing and reports -10002 to the error callback.
        assertNull(openPage(page, "truckdriver://nowhere"));
        assertEquals(-10002, answer(page, "onOpenFail").getInt("code"));
        assertNull(openPage(page, "truckdriver://truckInfo?licenseNumber=A12345"));
        assertEquals(-10002, answer(page, "onOpenFail").getInt("code"));
    }

    @Test
    public void openPageWithAWebAddressOpensAnotherWebPage() throws Exception {
        Activity page = open(PAGE, "t");
        Intent next = openPage(page, "http://driver-web.example/app/ntocc-driver-app/contract");
        assertEquals(WebAppActivity.class.getName(), next.getComponent().getClassName());
        // An http address opens another WebAppActivity with the address and the title taken from
        // the call's params.
        assertEquals("http://driver-web.example/app/ntocc-driver-app/contract", next.getStringExtra("url"));
        assertEquals("下一页", next.getStringExtra("title"));
    }

    @Test
    public void phoneCallsOpenTheDialer() throws Exception {
        Activity page = open(PAGE, "t");
        // Two method names take the number under different keys, telnum and phoneNum, and both
        // open the dialer with a tel: address.
        js(page, "{\"method\":\"phoneCall\",\"params\":{\"telnum\":\"4008001234\"}}");
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());

        js(page, "{\"method\":\"makePhoneCall\",\"params\":{\"phoneNum\":\"13900001111\"}}");
        assertEquals(Uri.parse("tel:13900001111"), shadowOf(AppDriver.app()).getNextStartedActivity().getData());
    }
}
