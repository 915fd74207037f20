/*
 * A WebView that serves as the JavaScript-to-native bridge of a hybrid page. Page script calls
 * execNative on the object exposed as "callNative" with a JSON string, which is parsed into a
 * JsRequest and handed on the main thread to the H5PluginHost, which dispatches it to a method
 * registered through registerPlugin. evaluateJavascript, both loadUrl overloads and reload all go
 * through runOnMainThread, so callers may use them from any thread. H5WebViewClient, installed in
 * init, reads the error callback stored by setOnErrorRecieved.
 */
package cmt.bratavik.com.lite.jsapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import cmt.bratavik.com.lite.jsapp.entity.JsRequest;
import cmt.bratavik.com.lite.util.JsonUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.IOException;
import java.util.Map;

/**
 * Hybrid App中Native后台与Web前台中间的桥梁。
 */
public class H5WebView extends WebView {
    private static final boolean DEBUG = false;
    /**
     * Name of the global object under which page script reaches InnerJsInterface.
     */
    private static final String HANDLER_PREFIX = "callNative";
    /**
     * Set once in init to the app's files directory plus "/webcache" and used as the app cache
     * path.
     */
    private String APP_CACHE_DIRNAME;
    /**
     * Bound to the main looper so work posted from bridge or worker threads runs where the WebView
     * may be touched.
     */
    private Handler mMainHandler;

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMainHandler = new Handler(Looper.getMainLooper());
        init();
    }

    public H5WebView(Context context) {
        super(context);
        mMainHandler = new Handler(Looper.getMainLooper());
        init();
    }

    /**
     * Must run on the main thread. From KitKat on, the script is evaluated with no result
     * callback. Older versions load it as a "javascript:" URL instead, and that load is also
     * reported to VdsAgent.
     */
    final void _evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(script, null);
        } else {
            String url = "javascript:" + script;
            super.loadUrl(url);
            VdsAgent.loadUrl(this, url);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies and mixed-content compatibility are set only from Lollipop on,
            // where these calls exist.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setAppCachePath(APP_CACHE_DIRNAME);

        settings.setUseWideViewPort(true);
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + " truckdriver/3.4.0");

        setWebViewClient(new H5WebViewClient(this));
        // mInnerJavascriptInterface is a field initializer, so it has already been assigned after
        // super() and before init() runs; the interface is therefore never registered as null.
        super.addJavascriptInterface(mInnerJavascriptInterface, HANDLER_PREFIX);
    }

    private InnerJsInterface mInnerJavascriptInterface = new InnerJsInterface();

    /**
     * execNative is called by WebView on a thread other than the main thread, so the request is
     * parsed there and only the dispatch is moved to the main thread.
     */
    public class InnerJsInterface {
        @JavascriptInterface
        @Keep
        public void execNative(String json) {
            try {
                final JsRequest jsRequest = JsonUtil.fromJson(json, JsRequest.class);
                // If the JSON cannot be parsed, the IOException is caught and no plugin is called
                // and nothing is sent back to the page.
                runOnMainThread(() -> mH5PluginHost.callNative(jsRequest));
            } catch (IOException e) {
                // malformed requests are ignored
            }
        }
    }

    private H5PluginHost mH5PluginHost = new H5PluginHost(this);

    /**
     * A caller already on the main thread runs the work at once and synchronously; any other
     * caller only queues it, so it returns before the work has happened.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public void evaluateJavascript(final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(script);
            }
        });
    }

    public PluginHost getPluginHost() {
        return mH5PluginHost;
    }

    /**
     * The load is moved to the main thread, and each load is reported to VdsAgent after the
     * WebView has started it.
     */
    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("javascript:")) {
                    H5WebView.super.loadUrl(url);
                    VdsAgent.loadUrl(H5WebView.this, url);
                } else {
                    H5WebView.super.loadUrl(url);
                    VdsAgent.loadUrl(H5WebView.this, url);
                }
            }
        });
    }

    public void registerPlugin(IPlugin plugin) {
        mH5PluginHost.register(plugin);
    }

    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                H5WebView.super.reload();
            }
        });
    }

    /**
     * Package-private so H5WebViewClient can run it after a main-frame load error; while null,
     * such errors only blank the page.
     */
    Runnable mOnErrorReceivedCallback;

    public void setOnErrorRecieved(Runnable runnable) {
        mOnErrorReceivedCallback = runnable;
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("javascript:")) {
                    H5WebView.super.loadUrl(url, additionalHttpHeaders);
                    VdsAgent.loadUrl(H5WebView.this, url, additionalHttpHeaders);
                } else {
                    H5WebView.super.loadUrl(url, additionalHttpHeaders);
                    VdsAgent.loadUrl(H5WebView.this, url, additionalHttpHeaders);
                }
            }
        });
    }
}
