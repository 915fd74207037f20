/*
 * Hosts an HTML page in a WebView and lets the page drive the native screen through a JavaScript
 * object registered as "native". Intent extras are read into fields when the action bar is set up.
 * onCreate then configures the WebView and loads the URL: when offline it shows an error view
 * instead, and otherwise it starts a 10-second timer. Page scripts call JavascriptBridge methods
 * to read session and task data, change titles and top-bar buttons, open pages, dial or log out.
 * Title, loading and dial changes are posted to the main thread with runOnUiThread. Back and
 * right-button presses call page functions that the page registered through initTopbar.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.InitWebTopBarEntity;
import cmt.bratavik.com.lite.entity.LocationEntity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.NetworkUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebActivity extends BaseActivity {

    private static final boolean DEBUG = true;
    private static final String TAG = "CommonWebActivity";

    /**
     * These are extra keys. EXTRA_STR_URL and EXTRA_STR_TITLE also serve as the JSON keys that
     * showNextPage reads from the page's parameters.
     */
    public static final String EXTRA_STR_URL = "url";
    public static final String EXTRA_STR_TITLE = "title";
    public static final String EXTRA_STR_TASK_ID = "task_id";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STR_MSG_ID = "msg_id";
    public static final String EXTRA_STR_RIGHTBTN = "need_rightBtn";

    /**
     * Both flags default to true when the extra is absent, as handleIntent reads them.
     */
    public static final String EXTRA_BOOLEAN_TITLEBAR = "need_titlebar";
    public static final String EXTRA_BOOLEAN_SUBTITLE = "need_subtitlebar";

    /**
     * Appended with no separator to the WebView's default user agent string.
     */
    private static final String WEBVIEW_USER_AGENT_SUFFIX = "com.bratavik.cmt";
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    /**
     * Names of page JavaScript functions stored by initTopbar. While non-null they replace the
     * default back and right-button behaviour.
     */
    String mBackFunc;
    String mRightBtnFunc;

    WebView mWebView;

    View mErrView;

    TextView mErrorHint;

    View mReloadBtn;

    /**
     * Handle of the latest 10-second load timer, disposed in onDestroy.
     */
    Disposable mDisposable;

    private String mMsgId;

    private String mUrl;
    private String mTitle;
    private String mTaskId;
    private String mTaskCode;
    private boolean mNeedTitleBar = true;
    private boolean mNeedSubTitle = true;
    /**
     * Captured once in onCreate. getToken, getUid and the subtitle runnables read this copy, while
     * getOrgCode and getOrgName ask UserSessionManager again on each call.
     */
    UserInfo mUserInfo;

    private String mRightMenu = "";

    boolean mIsErr = false;
    private boolean mIsShowLoading = true;

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        // Fills the URL, title, task and flag fields first. The branches below read the flags, and
        // onCreate's loadUrl(mUrl) relies on mUrl having been set by this call.
        handleIntent(getIntent());
        // 如果不显示系统自带标题栏
        if (!mNeedTitleBar) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            super.intiActionBar(activity);

            // 显示网点名称
            if (!TextUtils.isEmpty(mTitle) && mNeedSubTitle) {
                // The subtitle is the current user's organisation name, shown only when a title
                // was passed and subtitles are wanted.
                setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
            }

            // 设置右侧按钮
            setTitleRightBtnText(mRightMenu);
        }
    }

    private void handleIntent(Intent intent) {
        mUrl = intent.getStringExtra(EXTRA_STR_URL);
        Logger.debug(TAG, mUrl);
        mTitle = intent.getStringExtra(EXTRA_STR_TITLE);
        mTaskId = intent.getStringExtra(EXTRA_STR_TASK_ID);
        mTaskCode = intent.getStringExtra(EXTRA_STR_TASK_CODE);
        mMsgId = intent.getStringExtra(EXTRA_STR_MSG_ID);
        mNeedTitleBar = getIntent().getBooleanExtra(EXTRA_BOOLEAN_TITLEBAR, true);
        mNeedSubTitle = getIntent().getBooleanExtra(EXTRA_BOOLEAN_SUBTITLE, true);
        // This overwrites the empty default, so mRightMenu is null when the extra is absent.
        // titleRightBtnOnClick compares it with equals on the resource string, which returns false
        // for null.
        mRightMenu = getIntent().getStringExtra(EXTRA_STR_RIGHTBTN);
    }

    @Override
    public void onBackPressed() {
        // When the page registered a back function, back is handed to it instead of finishing. For
        // example, mBackFunc "closePanel" loads "JavaScript:closePanel();".
        if (mBackFunc != null) {
            String js = "JavaScript:" + mBackFunc + "();";
            mWebView.loadUrl(js);
            // Reports the same load to the GrowingIO agent, as each mWebView.loadUrl call in this
            // class does.
            VdsAgent.loadUrl(mWebView, js);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_web);
        // Read before the WebView is set up, since bridge calls such as getToken use it.
        mUserInfo = UserSessionManager.getCurrentUser();
        // mWebView must already be bound to the layout at this point, because initWebSetting
        // dereferences it.
        initWebSetting();
        loadUrl(mUrl);

    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Only the analytics agent and the superclass see the new intent. handleIntent is not
        // called, so the fields keep the first intent's values.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Target of the error view's reload button. It retries mUrl, which linkError may have
     * replaced.
     */
    void onReloadClicked() {
        loadUrl(mUrl);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // A right button labelled with the filter string calls the page's showFilter(). Any other
        // label calls the function stored by initTopbar, and with neither, nothing happens.
        if (getString(R.string.filter).equals(mRightMenu)) {
            mWebView.loadUrl("JavaScript:" + "showFilter();");
            VdsAgent.loadUrl(mWebView, "JavaScript:" + "showFilter();");
        } else if (mRightBtnFunc != null) {
            String js = "JavaScript:" + mRightBtnFunc + "();";
            mWebView.loadUrl(js);
            VdsAgent.loadUrl(mWebView, js);
        }
    }

    private void initWebSetting() {
        // resumeTimers restarts JavaScript timers, which are shared by all WebViews in the
        // process.
        mWebView.resumeTimers();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置webView
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the bridge and for the "JavaScript:" calls to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setUseWideViewPort(true);

        //设置Web视图
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Example: a default agent ending in "Safari/537.36" becomes
        // "...Safari/537.36com.bratavik.cmt".
        webSettings.setUserAgentString(webSettings.getUserAgentString() + WEBVIEW_USER_AGENT_SUFFIX);
        // JavaScript running from file URLs may not read content from other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //与页面建立的JS交互桥梁
        mWebView.addJavascriptInterface(new JavascriptBridge(CommonWebActivity.this), "native");

        // Downloads started by the page go to FileDownloadListener, and navigation events go to
        // the CommonWebViewClient set below.
        mWebView.setDownloadListener(new FileDownloadListener(this));

        // enable Web Content Debugging
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is enabled only on API 19 and above, and only when
            // the app is built debuggable.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        //与webview建立对接
        mWebView.setWebViewClient(new CommonWebViewClient(this));
    }

    private void loadUrl(String url) {
        // When offline, this shows the error view, hides the WebView and returns without starting
        // the timer or the load.
        if (!NetworkUtils.isNetworkConnected(this)) {
            mErrView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWebView, View.GONE);
            // The hint re-checks connectivity. It uses network_error_hint_in_bg if the network
            // came back in between, otherwise no_net_hint_in_bg.
            int hintRes = NetworkUtils.isNetworkConnected(this)
                    ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
            mErrorHint.setText(hintRes);
            return;
        }
        // Clears the error flag before each attempt.
        mIsErr = false;
        // After the dialog appears, a 10-second timer starts. It is tied to the activity lifecycle
        // by bindToLifecycle, delivers on the main thread and hands its tick to
        // NetTimeoutConsumer. Each call stores the new timer in mDisposable.
        showLoadingDialog();
        // 加载开始后计时 10 秒
        mDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetTimeoutConsumer(this));
        mWebView.loadUrl(url);
        VdsAgent.loadUrl(mWebView, url);
    }

    /**
     * Switches to the error view with a connectivity-dependent hint, as the offline branch of
     * loadUrl does, and also closes the loading dialog.
     */
    final void onNetError() {
        mErrView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebView, View.GONE);
        int hintRes = NetworkUtils.isNetworkConnected(this)
                ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
        mErrorHint.setText(hintRes);
        dismissLoading();
    }

    /**
     * Opens the dialer with the page-supplied number filled in; ACTION_DIAL does not place the
     * call itself. makePhoneCall runs it on the UI thread.
     */
    class DialPhoneTask implements Runnable {

        private final String mPhone;

        DialPhoneTask(JavascriptBridge bridge, String phone) {
            mPhone = phone;
        }

        @Override
        public void run() {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Example: phone "12345" gives the URI "tel:12345".
            Uri data = Uri.parse("tel:" + mPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Resets the subtitle to the organisation name of the user captured in onCreate.
     */
    class SubTitleUpdater implements Runnable {
        final JavascriptBridge js;

        public SubTitleUpdater(JavascriptBridge js) {
            this.js = js;
        }

        @Override
        public void run() {
            setSubTitleName(mUserInfo.getOrgName());
        }
    }

    /**
     * Sets the title and subtitle requested by initTopbarTitle. An empty or null subtitle falls
     * back to the organisation name.
     */
    class TitleUpdater implements Runnable {
        final String mTitle;
        final String mSubTitle;
        final JavascriptBridge js;

        TitleUpdater(JavascriptBridge bridge, String title, String subtitle) {
            js = bridge;
            mTitle = title;
            mSubTitle = subtitle;
        }

        @Override
        public void run() {
            setTitleName(mTitle);
            if (TextUtils.isEmpty(mSubTitle)) {
                setSubTitleName(mUserInfo.getOrgName());
            } else {
                setSubTitleName(mSubTitle);
            }
        }
    }

    /**
     * Sets only the title; setTitle posts it when the title bar is shown.
     */
    class TitleRunnable implements Runnable {
        final JavascriptBridge js;
        private final String mTitle;

        TitleRunnable(JavascriptBridge bridge, String title) {
            js = bridge;
            mTitle = title;
        }

        @Override
        public void run() {
            setTitleName(mTitle);
        }
    }

    public class JavascriptBridge {
        /** The screen this bridge belongs to (used by the runnables it posts). */
        final CommonWebActivity activity = CommonWebActivity.this;

        private Context context;

        public JavascriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void backToHome() {
            // Opens MainActivity only while the application's locating flag is set; otherwise the
            // call does nothing.
            if (CmtApplication.getInstance().locating) {
                Intent intent = new Intent();
                intent.setClass(CommonWebActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }

        /**
         * @Title: showLoading
         * @Description: 进入loading界面
         */
        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                }
            });
        }

        /**
         * @Title: hideLoading
         * @Description: 停止loading界面
         */
        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        }

        /**
         * @Title: showToast
         * @Description: 显示toast
         */
        @JavascriptInterface
        public void showToast(String params) {
            // If params is not JSON or lacks "content", the error is logged and null is still
            // passed to ToastUtils.
            String content = null;
            try {
                JSONObject jsonObj = new JSONObject(params);
                content = jsonObj.getString("content");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "showToast occurred JSONException.", e);
            }
            ToastUtils.showToast(content);
        }

        /**
         * @Title: setTitle
         * @Description: 设置标题
         */
        @JavascriptInterface
        public void setTitle(String params) {
            // params is used as the title text as it is, not parsed as JSON. The subtitle is reset
            // to the organisation name rather than taken from the page.
            if (mNeedTitleBar) {
                runOnUiThread(new TitleRunnable(this, params));
            }
            if (mNeedSubTitle) {
                runOnUiThread(new SubTitleUpdater(this));
            }
        }

        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Walks back through the WebView history first and closes the screen only when
                    // there is no history left.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void logout() {
            // Navigation to login is started before this screen finishes. tokenExpire takes the
            // same path.
            ActivityNavigator.logoutToLogin();
            finish();
        }

        /**
         * @Title: showNextPage
         * @Description: 显示下一级h5页面
         */
        @JavascriptInterface
        public void showNextPage(String params) {
            try {
                // Expects JSON such as {"url":"page.html","title":"Detail"}. A missing key makes
                // getString throw, so no page opens and the error is logged. The child screen
                // always gets a title bar and, by default, a subtitle.
                JSONObject json = new JSONObject(params);
                Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                intent.putExtra(CommonWebActivity.EXTRA_STR_URL, json.getString(CommonWebActivity.EXTRA_STR_URL));
                intent.putExtra(CommonWebActivity.EXTRA_STR_TITLE, json.getString(CommonWebActivity.EXTRA_STR_TITLE));
                intent.putExtra(CommonWebActivity.EXTRA_BOOLEAN_TITLEBAR, true);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.errorWithThrowable(TAG, "showNextPage occurred exceptions.", e);
            }
        }


        /**
         * @Title: getToken
         * @Description: 返回对应具体token
         */
        @JavascriptInterface
        public String getToken() {
            // Token of the user captured in onCreate, not re-read from the session.
            return mUserInfo.getToken();
        }

        @JavascriptInterface
        public String getTitle() {
            // Returns the title from the launching intent. Titles the page sets later through
            // setTitle or initTopbarTitle do not change this field.
            return mTitle;
        }

        @JavascriptInterface
        public String getUid() {
            return mUserInfo.getUserId();
        }

        @JavascriptInterface
        public String getOrgCode() {
            // Read from UserSessionManager on each call, as getOrgName is.
            return UserSessionManager.getCurrentUser().getOrgcode();
        }

        @JavascriptInterface
        public String getOrgName() {
            return UserSessionManager.getCurrentUser().getOrgName();
        }

        @JavascriptInterface
        public String getTaskId() {
            return mTaskId;
        }

        @JavascriptInterface
        public String getTaskCode() {
            return mTaskCode;
        }

        @JavascriptInterface
        public String getMsgId() {
            return mMsgId;
        }

        /**
         * @Title: getLocations
         * @Description: 返回位置信息
         */
        @JavascriptInterface
        public String getLocations() {
            // Latitude and longitude come from the location client's last known fix and are
            // serialized by JsonUtil. null is returned if serialization throws.
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.setLat(CmtApplication.locationClient.getLastKnownLocation().getLatitude());
            locationEntity.setLng(CmtApplication.locationClient.getLastKnownLocation().getLongitude());

            try {
                return JsonUtil.toJson(locationEntity);
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse LocationEntity", e);
            }
            return null;
        }

        @JavascriptInterface
        public void onJSCallBack(int code) {
            // Only code 0 has an effect: the screen finishes with RESULT_OK. Any other code is
            // ignored.
            if (code == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        @JavascriptInterface
        public void makePhoneCall(String phone) {
            runOnUiThread(new DialPhoneTask(this, phone));
        }

        @JavascriptInterface
        public boolean networkIsReachable() {
            return NetworkUtils.isNetworkConnected(CommonWebActivity.this);
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // Hands the URL to whichever app handles ACTION_VIEW for it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void tokenExpire() {
            logout();
        }

        @JavascriptInterface
        public void linkError(String params) {
            try {
                // Stores the page-supplied URL for the next reload-button press without loading it
                // now. On bad JSON, or a missing "url", mUrl is unchanged.
                JSONObject jsonObj = new JSONObject(params);
                mUrl = jsonObj.getString("url");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "got JSONException when parse url", e);
            }
        }

        @JavascriptInterface
        public void initTopbar(String params) {
            InitWebTopBarEntity entity;
            try {
                // The stored function names are replaced even when null, which restores the
                // default back and right-button handling. The right button is shown only for
                // non-empty text.
                entity = JsonUtil.fromJson(params, InitWebTopBarEntity.class);
                mBackFunc = entity.getBackBtnFunc();
                mRightBtnFunc = entity.getRightBtnFunc();
                if (entity.isHideBackBtn()) {
                    setLeftBtnVisibility(View.GONE);
                }
                String rightBtnText = entity.getRightBtnText();
                if (!TextUtils.isEmpty(rightBtnText)) {
                    setRightBtnVisibility(View.VISIBLE);
                    setTitleRightBtnText(rightBtnText);
                }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "IOException when initTopBar", e);
            }
        }

        @JavascriptInterface
        public void initTopbarTitle(String params) {
            try {
                // Needs both "title" and the key spelled "subttitle". If either is missing,
                // getString throws, only a message is logged and the titles stay as they are.
                JSONObject jsonObj = new JSONObject(params);
                String title = jsonObj.getString("title");
                String subtitle = jsonObj.getString("subttitle");

                runOnUiThread(new TitleUpdater(this, title, subtitle));
            } catch (JSONException e) {
                Logger.error(TAG, "got JSONException when parse title");
            }
        }
    }
}
