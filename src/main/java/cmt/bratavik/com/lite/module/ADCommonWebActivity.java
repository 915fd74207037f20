/*
 * Shows a web page full screen in a WebView, loading the URL and title taken from the launching
 * intent and giving the page a JavaScript bridge named native. Page calls arrive on JsInterface,
 * which reads session data, opens other screens and posts any view changes to the UI thread. It
 * also stores the back and right-button function names that onBackPressed and titleRightBtnOnClick
 * later invoke as javascript: URLs. loadUrl shows the error view when offline; otherwise it shows
 * loading, starts a ten-second NetErrorConsumer timer and loads the page, while onNetError and the
 * reload button cover failure and retry.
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

public class ADCommonWebActivity extends BaseActivity {
    public static final String EXTRA_STR_URL = "url";
    public static final String EXTRA_STR_TITLE = "title";
    /**
     * Appended directly to the WebView's default user agent, with no separator.
     */
    private static final String WEBVIEW_USER_AGENT_SUFFIX = "com.example.webapp";
    private static final String TAG = "ADCommonWebActivity";
    /**
     * Gate the title and subtitle runnables posted by JsInterface.setTitle.
     */
    private boolean mNeedTitleBar = true;
    private boolean mNeedSubTitle = true;
    private String mRightMenu = "";  // 右侧按钮文字
    private String mUrl;
    private String mTitle;
    private String mTaskId;
    private String mTaskCode;
    private String mMsgId;
    /**
     * Names of page functions set by initTopbar. When non-null, they replace the default back
     * handling and drive the right title button; they are written from the bridge thread.
     */
    String mBackFunc;
    String mRightBtnFunc;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    private boolean mIsShowLoading = true;

    WebView mWebView;
    View mErrView;
    TextView mErrorHint;
    View mReloadBtn;

    /**
     * Captured once in onCreate; getUid and getToken read this copy, not the live session.
     */
    UserInfo mUserInfo;
    /**
     * The timeout timer from the last online load, kept so that onDestroy can dispose it.
     */
    Disposable mDisposable;
    private static final boolean DEBUG = true;
    /**
     * Cleared at the start of each online load.
     */
    boolean mIsErr = false;

    /**
     * Object registered with the WebView as native. Its JavascriptInterface methods run on a
     * WebView background thread, which is why view changes are posted with runOnUiThread.
     */
    public class JsInterface {
        /** The screen this bridge belongs to (used by the runnables it posts). */
        final ADCommonWebActivity activity = ADCommonWebActivity.this;
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void initTopbar(String jsonTopBar) {
            try {
                InitWebTopBarEntity entity = JsonUtil.fromJson(jsonTopBar, InitWebTopBarEntity.class);
                // These names are later run as JavaScript:name(); by back presses and right-button
                // taps.
                mBackFunc = entity.getBackBtnFunc();
                mRightBtnFunc = entity.getRightBtnFunc();
                if (entity.isHideBackBtn()) {
                    setLeftBtnVisibility(View.GONE);
                }
                final String titleBtnText = entity.getRightBtnText();
                // The right button is shown only for non-empty text; empty text leaves its current
                // visibility unchanged.
                if (!TextUtils.isEmpty(titleBtnText)) {
                    setRightBtnVisibility(View.VISIBLE);
                    setTitleRightBtnText(titleBtnText);
                }

            } catch (IOException e) {
                // A parse failure is only logged, and any earlier function names are kept.
                Logger.errorWithThrowable(TAG, "IOException when initTopBar", e);
            }
        }

        @JavascriptInterface
        public void initTopbarTitle(String jsonTitle) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonTitle);
                String title = jsonObject.getString("title");
                // Both keys, including the spelling subttitle, are required. getString throws when
                // either is missing, so the runnable is posted only when both exist.
                String subTitle = jsonObject.getString("subttitle");
                runOnUiThread(new TitleAndSubTitleRunnable(this, title, subTitle));
            } catch (JSONException e) {
                Logger.error(TAG, "got JSONException when parse title");
            }
        }

        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Walks back through the WebView history first, and closes the screen only
                    // when no history is left.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void tokenExpire() {
            logout();
        }

        @JavascriptInterface
        public void linkError(String jsonParams) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonParams);
                // Replaces the stored URL, so the next reload from the reload button loads this
                // address instead.
                mUrl = jsonObject.getString("url");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "got JSONException when parse url", e);
            }
        }

        @JavascriptInterface
        public void setTitle(String title) {
            if (mNeedTitleBar) {
                runOnUiThread(new ADCommonWebTitleUpdateRunnable(this, title));
            }
            if (mNeedSubTitle) {
                runOnUiThread(new SubTitleUpdateRunnable(this));
            }
        }

        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(new ADCommonWebShowLoadingRunnable(this));
        }

        @JavascriptInterface
        public void backToHome() {
            // Opens MainActivity only while the application's locating flag is set; otherwise the
            // call does nothing.
            if (CmtApplication.getInstance().locating) {
                Intent intent = new Intent();
                intent.setClass(ADCommonWebActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showNextPage(String jsonString) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // Opens another instance of this screen; the url and title keys match
                // EXTRA_STR_URL and EXTRA_STR_TITLE, which handleIntent reads.
                Intent intent = new Intent(ADCommonWebActivity.this, ADCommonWebActivity.class);
                intent.putExtra("url", json.getString("url"));
                intent.putExtra("title", json.getString("title"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.errorWithThrowable(TAG, "showNextPage occurred exceptions.", e);
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            Intent intent = new Intent();
            // ACTION_VIEW hands the parsed address to whichever app handles it.
            intent.setAction(Intent.ACTION_VIEW);
            Uri address = Uri.parse(url);
            intent.setData(address);
            ADCommonWebActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void showToast(String msg) {
            String content = null;
            try {
                JSONObject jsonObject = new JSONObject(msg);
                content = jsonObject.getString("content");
            } catch (JSONException e) {
                // When msg is not JSON with a content string, content stays null and the toast
                // call below still runs.
                Logger.errorWithThrowable(TAG, "showToast occurred JSONException.", e);
            }
            ToastUtils.showToast(content);
        }

        @JavascriptInterface
        public String getTitle() {
            return mTitle;
        }

        @JavascriptInterface
        public String getUid() {
            // getUid and getToken both read the user captured in onCreate.
            return mUserInfo.getUserId();
        }

        @JavascriptInterface
        public String getToken() {
            return mUserInfo.getToken();
        }

        @JavascriptInterface
        public boolean networkIsReachable() {
            return NetworkUtils.isNetworkAvailable(ADCommonWebActivity.this);
        }

        @JavascriptInterface
        public void makePhoneCall(String number) {
            runOnUiThread(new PhoneNumberRunnable(this, number));
        }

        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(new ADCommonWebDismissLoadingRunnable(this));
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

        @JavascriptInterface
        public String getOrgCode() {
            // Unlike getUid, the org getters read the session's current user at call time.
            return UserSessionManager.getCurrentUser().getOrgcode();
        }

        @JavascriptInterface
        public String getOrgName() {
            return UserSessionManager.getCurrentUser().getOrgName();
        }

        @JavascriptInterface
        public String getLocations() {
            LocationEntity entity = new LocationEntity();
            // Reads the location client's last known location for both coordinates and returns
            // them as JSON; an IOException while serialising returns null.
            entity.setLat(CmtApplication.locationClient.getLastKnownLocation().getLatitude());
            entity.setLng(CmtApplication.locationClient.getLastKnownLocation().getLongitude());
            try {
                return JsonUtil.toJson(entity);
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse LocationEntity", e);
            }
            return null;
        }

        @JavascriptInterface
        public void onJSCallBack(int pageWeight) {
            // Only a page weight of 0 closes this screen with RESULT_OK; any other value is
            // ignored.
            if (pageWeight == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        @JavascriptInterface
        public void logout() {
            // Navigates to login and then closes this screen; tokenExpire routes here too.
            ActivityNavigator.logoutToLogin();
            finish();
        }
    }

    private void handleIntent(Intent intent) {
        // Called from intiActionBar; it fills the URL and title that onCreate's loadUrl and
        // getCurrentTitleName use.
        mUrl = intent.getStringExtra(EXTRA_STR_URL);
        Logger.debug(TAG, mUrl);
        mTitle = intent.getStringExtra(EXTRA_STR_TITLE);
    }

    private void initWebSetting() {
        // resumeTimers acts on every WebView in the process, not just this one.
        mWebView.resumeTimers();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);// 解决图片不显示
        settings.setBlockNetworkLoads(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUserAgentString(settings.getUserAgentString() + WEBVIEW_USER_AGENT_SUFFIX);
        // Pages loaded from file URLs may not reach other origins or other files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Pages reach the bridge as window.native.
        mWebView.addJavascriptInterface(new JsInterface(ADCommonWebActivity.this), "native");

        final WebView webView = mWebView;
        webView.setDownloadListener(new FileDownloadListener(this));

        /**
         * app支持在debug模式下面开启webView的DebugModel，调试js
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is switched on only for debuggable builds on API 19 or later.
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))
                WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new AdWebViewClient(this));
    }

    private void loadUrl(String url) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Offline: show the error view in place of the page.
            mErrView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWebView, View.GONE);

            // The hint is chosen by checking connectivity again: network_error_hint_in_bg if a
            // network is now reported, no_net_hint_in_bg otherwise.
            int hintId = NetworkUtils.isNetworkAvailable(this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
            mErrorHint.setText(hintId);
        } else {
            mIsErr = false;
            showLoadingDialog();
            // A ten-second timer, tied to the activity lifecycle and observed on the main thread,
            // fires NetErrorConsumer.
            mDisposable = Observable.timer(10, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetErrorConsumer(this));
            mWebView.loadUrl(url);
            // Each load is also reported to the VdsAgent hook.
            VdsAgent.loadUrl(mWebView, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        mUserInfo = UserSessionManager.getCurrentUser();
        initWebSetting();
        // mUrl comes from handleIntent through intiActionBar; the view fields are filled by
        // ADCommonWebActivity_ViewBinding.
        loadUrl(mUrl);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // The new intent's extras are not read again, so mUrl and mTitle keep their earlier
        // values.
        super.onNewIntent(intent);
    }

    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        // Reads the intent extras and hides the support action bar.
        handleIntent(getIntent());
        getSupportActionBar().hide();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // Example: with mRightBtnFunc set to "save", the button loads JavaScript:save(); into the
        // page. When mRightMenu equals the filter string, showFilter() is called instead.
        if (getString(R.string.filter).equals(mRightMenu)) {
            mWebView.loadUrl("JavaScript:showFilter();");
            VdsAgent.loadUrl(mWebView, "JavaScript:showFilter();");
        } else {
            if (mRightBtnFunc != null) {
                String js = "JavaScript:" + mRightBtnFunc + "();";
                mWebView.loadUrl(js);
                VdsAgent.loadUrl(mWebView, js);
            }
        }

    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    public void onBackPressed() {
        // When the page has set a back function, a back press only runs it (for example
        // JavaScript:onBack();) and leaves closing to the page; otherwise the default back
        // handling applies.
        if (mBackFunc != null) {
            String js = "JavaScript:" + mBackFunc + "();";
            mWebView.loadUrl(js);
            VdsAgent.loadUrl(mWebView, js);
        } else {
            super.onBackPressed();
        }
    }

    void onReloadClicked() {
        // Reloads mUrl, which linkError may have replaced.
        loadUrl(mUrl);
    }

    /**
     * Swaps the page for the error view, picks the hint by current connectivity, and dismisses the
     * loading dialog started in loadUrl.
     */
    final void onNetError() {
        mErrView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebView, View.GONE);
        int hintId = NetworkUtils.isNetworkAvailable(ADCommonWebActivity.this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
        mErrorHint.setText(hintId);
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending timeout from firing after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
