/*
 * Shows one URL in a WebView with a loading bar and a tap-to-retry error overlay. start packs the
 * URL, title and back flag into the Intent. onCreate reads them, binds the views, attaches
 * ProgressChromeClient and PageWebViewClient, then loads the URL. PageWebViewClient calls
 * onErrorRecieved when the main frame fails to load, which shows the overlay, and loadUrl hides it
 * again. Back walks the WebView history when the flag allows it and otherwise closes the activity.
 */
package cmt.bratavik.com.lite.jsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.bratavik.android.view.WebLoadingProgressBar;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NormalWebActivity extends BaseActivity {

    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";
    /**
     * Intent key for whether Back walks WebView history; onCreate treats a missing extra as true.
     */
    public static final String ENBALE_WEBVIEW_GOBACK = "webview_goback";

    private String mUrl;
    private String mTitle;
    private boolean mWebViewGoback;

    /**
     * Error overlay, inflated in onCreate after the WebView is configured, so it stays null until
     * then.
     */
    private View mErrorView;

    private String APP_CACHE_DIRNAME;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The three views below are assigned by NormalWebActivity_ViewBinding and are package-private
     * so it and ProgressChromeClient can reach them.
     */
    WebLoadingProgressBar mWebLoading;

    WebView mWebview;

    FrameLayout mFrameLayout;

    public static void start(Context context, String url, String title, boolean webViewGoback) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ENBALE_WEBVIEW_GOBACK, webViewGoback);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so mTitle is already set whenever the base class
        // calls getCurrentTitleName.
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        mUrl = getIntent().getStringExtra(ARG_URL);
        mWebViewGoback = getIntent().getBooleanExtra(ENBALE_WEBVIEW_GOBACK, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web);
        // Binding looks views up in the window's decor view, so it has to follow setContentView;
        // mWebview is null before this line.
        ButterKnife.bind(this);
        ProgressChromeClient chromeClient = new ProgressChromeClient(this);
        mWebview.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(mWebview, chromeClient);
        setupWebview();
        // Added as the frame layout's last child, so it is drawn above the children already in it.
        mErrorView = LayoutInflater.from(this).inflate(R.layout.network_failed_view, mFrameLayout, false);
        mFrameLayout.addView(mErrorView);
        // Tapping the error view retries the current URL
        mErrorView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Clearing history first keeps Back from returning to the failed or blank entries
            // after a retry.
            mWebview.clearHistory();
            loadUrl(mUrl);
        });
        loadUrl(mUrl);
    }


    @Override
    public void onBackPressed() {
        // Closes the activity when the flag is off, there is no history, or the views have been
        // unbound.
        if (mWebViewGoback && mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * mUrl is updated first so the retry tap reloads the most recent URL. The overlay is hidden
     * before any result arrives, and a failed main-frame load shows it again through
     * onErrorRecieved.
     */
    public void loadUrl(String url) {
        mUrl = url;
        if (mWebview != null) {
            mWebview.loadUrl(url);
            VdsAgent.loadUrl(mWebview, url);
            mErrorView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        }
    }

    private void setupWebview() {
        // Cache lives under the app's private files directory.
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings settings = mWebview.getSettings();
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These two calls exist only from API 21, hence the version check.
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebview, true);
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCachePath(APP_CACHE_DIRNAME);
        settings.setUseWideViewPort(true);
        mWebview.setWebViewClient(new PageWebViewClient(this));
    }

    /**
     * Called by PageWebViewClient. The null check covers an error reported before the overlay has
     * been inflated.
     */
    final void onErrorRecieved() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
        }
    }
}
