/*
 * Tests the plain web screen (NormalWebActivity), the legacy H5 screen (CommonWebActivity) and the
 * ad screen (ADCommonWebActivity). It also supplies webView, js and lastLoaded, which GeLiWebTest
 * uses too. js calls the WebView's JavaScript interface registered as "native" by reflection, as
 * the page's script would. Anything the code sends back into the page is observed as the WebView's
 * last loaded URL, such as "JavaScript:onBack();". The legacy screen is reached from
 * PaymentListActivity's right title button, and each test logs a user in first.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.jsapp.activity.NormalWebActivity;
import cmt.bratavik.com.lite.module.ADCommonWebActivity;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.payment.PaymentListActivity;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chinawayltd.wlhy.hailuuo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import server.Accounts;
import testsupport.AppDriver;
import testsupport.Session;

/**
 * N5 the plain web page, and N6 the legacy H5 screens: their JS object {@code native} called as
 * the page's script calls it, and what the code loads back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyWebTest {

    /**
     * The address the payment list's history button is expected to load.
     */
    private static final String HISTORY = "http://h5.example/app/driverbaby/index.html#/clickIn";

    private Accounts.User user;

    @Before
    public void setUp() {
        user = Session.loggedIn();
    }

    /** The payment list's history button opens the legacy web screen. */
    private static Activity openHistory() {
        Activity list = AppDriver.launch(new Intent(AppDriver.app(), PaymentListActivity.class));
        list.findViewById(R.id.title_right_btn).performClick();
        // The screen started by the click must appear within 2000 ms.
        return AppDriver.next(list, 2000);
    }

    static WebView webView(Activity page) {
        // common_web_view is the WebView id on the legacy, GeLi and ad screens; the plain screen
        // uses R.id.webview instead.
        return page.findViewById(R.id.common_web_view);
    }

    /** The page's script calling a method of the bridge object named "native". */
    static Object js(Activity page, String method, Object... args) throws Exception {
        // A missing "native" interface gives null, and getClass then throws NullPointerException.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("native");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // Matches by name and argument count only. With two overloads of the same arity,
            // whichever getMethods returns first is called, and that order is unspecified. Boxed
            // arguments such as Integer 0 are unboxed by invoke for int parameters.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                Object result = m.invoke(bridge, args);
                // Idles after the call so UI changes the bridge posts are visible to the caller.
                AppDriver.idle();
                return result;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * The last URL given to loadUrl on the shadow, or null if nothing was loaded.
     */
    static String lastLoaded(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    private static View titleView(Activity page, int id) {
        return ((AppCompatActivity) page).getSupportActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void plainPageLoadsItsAddressAndGoesBackInsideThePage() {
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), NormalWebActivity.class)
                .putExtra(NormalWebActivity.ARG_URL, "http://manual.example/app/ntocc-driver-app/userguide.html").putExtra(NormalWebActivity.ARG_TITLE, "手册")
                .putExtra(NormalWebActivity.ENBALE_WEBVIEW_GOBACK, true));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://manual.example/app/ntocc-driver-app/userguide.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("手册", ((TextView) titleView(page, R.id.title_name)).getText().toString());

        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        // Exactly one goBack was recorded while canGoBack was true.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void plainPageShowsTheErrorViewWhenLoadingFailsAndRetriesOnTap() {
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), NormalWebActivity.class)
                .putExtra(NormalWebActivity.ARG_URL, "http://legal.example/terms.html").putExtra(NormalWebActivity.ARG_TITLE, "条款")
                .putExtra(NormalWebActivity.ENBALE_WEBVIEW_GOBACK, true));
        WebView web = page.findViewById(R.id.webview);
        // A main-frame GET request, so the client treats the failure as the page's own and not a
        // subresource's.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://legal.example/terms.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // Calls the registered WebViewClient directly, as the WebView would on a failed load.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        // The failed page is replaced with about:blank.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        android.widget.FrameLayout frame = page.findViewById(R.id.frame_layout);
        // The error view is taken to be the last child added to frame_layout.
        View errorView = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        // Tapping the error view reloads the original address and hides the view again.
        errorView.performClick();
        assertEquals("http://legal.example/terms.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void legacyPageLoadsAndAnswersTheUsersTokenUidAndLocation() throws Exception {
        Activity page = openHistory();
        assertEquals(CommonWebActivity.class, page.getClass());
        assertEquals(HISTORY, lastLoaded(page));
        assertEquals(user.token, js(page, "getToken"));
        assertEquals(user.uid, js(page, "getUid"));
        // networkIsReachable is true because no test here has cleared the active network.
        assertEquals(Boolean.TRUE, js(page, "networkIsReachable"));

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.57);
        fix.setLongitude(104.06);
        // The fix goes through AMapLocationClient.deliver; getLocations returns it as JSON with
        // lat and lng, compared with a tolerance of 1e-9.
        AMapLocationClient.deliver(fix);
        JSONObject location = new JSONObject((String) js(page, "getLocations"));
        assertEquals(30.57, location.getDouble("lat"), 1e-9);
        assertEquals(104.06, location.getDouble("lng"), 1e-9);
    }

    @Test
    public void legacyPageSetsItsTitleAndOpensTheNextPage() throws Exception {
        Activity page = openHistory();
        js(page, "setTitle", "收款记录");
        assertEquals("收款记录", ((TextView) titleView(page, R.id.title_name)).getText().toString());
        // initTopbarTitle sets both the title and the subtitle views from one JSON object.
        js(page, "initTopbarTitle", "{\"title\":\"明细\",\"subttitle\":\"成都网点\"}");
        assertEquals("明细", ((TextView) titleView(page, R.id.title_name)).getText().toString());
        assertEquals("成都网点", ((TextView) titleView(page, R.id.sub_title_name)).getText().toString());

        // showNextPage opens another CommonWebActivity that loads the given url and shows the
        // given title.
        js(page, "showNextPage", "{\"url\":\"http://h5.example/app/driverbaby/index.html#/detail\",\"title\":\"详情\"}");
        Activity next = AppDriver.next(page, 2000);
        assertEquals(CommonWebActivity.class, next.getClass());
        assertEquals("http://h5.example/app/driverbaby/index.html#/detail", lastLoaded(next));
        assertEquals("详情", ((TextView) titleView(next, R.id.title_name)).getText().toString());
    }

    @Test
    public void topbarHandlersTakeOverBackAndTheRightButton() throws Exception {
        Activity page = openHistory();
        // Both handlers and the right button's text come from one JSON object; back and the right
        // button then call the named page functions.
        js(page, "initTopbar", "{\"backBtnFunc\":\"onBack\",\"rightBtnFunc\":\"onRight\",\"rightBtnText\":\"筛选条件\"}");
        page.onBackPressed();
        assertEquals("JavaScript:onBack();", lastLoaded(page));
        TextView right = (TextView) titleView(page, R.id.title_right_btn);
        assertEquals("筛选条件", right.getText().toString());
        right.performClick();
        assertEquals("JavaScript:onRight();", lastLoaded(page));
    }

    @Test
    public void theFilterButtonCallsThePagesFilter() {
        // When the right button text is the filter string, tapping it calls the page's
        // showFilter().
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), CommonWebActivity.class)
                .putExtra(CommonWebActivity.EXTRA_STR_URL, HISTORY)
                .putExtra(CommonWebActivity.EXTRA_STR_RIGHTBTN, AppDriver.app().getString(R.string.filter)));
        titleView(page, R.id.title_right_btn).performClick();
        assertEquals("JavaScript:showFilter();", lastLoaded(page));
    }

    @Test
    public void logoutAndTokenExpiryEndTheSessionAndOpenLogin() throws Exception {
        Activity page = openHistory();
        // tokenExpire clears the current user, finishes this screen and starts LoginActivity; the
        // start is read from the application's shadow.
        js(page, "tokenExpire");
        assertNull(UserSessionManager.getCurrentUser());
        assertTrue(page.isFinishing());
        Intent login = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void pageResultCodeZeroClosesWithOk() throws Exception {
        Activity page = openHistory();
        // A callback code of 0 finishes the screen with RESULT_OK.
        js(page, "onJSCallBack", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void legacyPageToastAndPhoneCall() throws Exception {
        Activity page = openHistory();
        // showToast takes JSON with a content field, while the legacy makePhoneCall takes the bare
        // number and starts ACTION_DIAL with a tel: Uri.
        js(page, "showToast", "{\"content\":\"已收款\"}");
        assertEquals("已收款", AppDriver.toast());
        js(page, "makePhoneCall", "4008001234");
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void withoutANetworkTheLegacyPageShowsTheNoNetworkHint() {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the legacy screen show errView with the no-network hint,
        // hide the WebView and load nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity page = openHistory();
        assertEquals(View.VISIBLE, page.findViewById(R.id.errView).getVisibility());
        assertEquals(View.GONE, webView(page).getVisibility());
        assertEquals(page.getString(R.string.no_net_hint_in_bg), ((TextView) page.findViewById(R.id.hint)).getText().toString());
        assertNull(lastLoaded(page));
    }

    @Test
    public void adPageHidesTheBarAndDialsTheNumberThePageSends() throws Exception {
        // CALL_PHONE is granted before launch. Here makePhoneCall takes JSON with phoneNumber, and
        // only the dialled Uri is checked.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CALL_PHONE");
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), ADCommonWebActivity.class)
                .putExtra(ADCommonWebActivity.EXTRA_STR_URL, "http://ad.example/spring.html")
                .putExtra(ADCommonWebActivity.EXTRA_STR_TITLE, "活动"));
        assertEquals("http://ad.example/spring.html", lastLoaded(page));
        // The ad screen hides the action bar, and the bridge's getTitle returns the title extra.
        assertTrue(!((AppCompatActivity) page).getSupportActionBar().isShowing());
        assertEquals("活动", js(page, "getTitle"));
        js(page, "makePhoneCall", "{\"phoneNumber\":\"13900001111\"}");
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Uri.parse("tel:13900001111"), dial.getData());

        // showNextPage starts another ADCommonWebActivity and passes the address as the "url"
        // extra.
        js(page, "showNextPage", "{\"url\":\"http://ad.example/rules.html\",\"title\":\"规则\"}");
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ADCommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://ad.example/rules.html", next.getStringExtra("url"));
    }
}
