/*
 * Drives the ad web page's loading states through the owning activity's shared mIsErr flag.
 * onPageStarted clears the activity's back and right-button callbacks and shows the left button.
 * The two error callbacks only set mIsErr. onPageFinished then disposes mDisposable, calls
 * dismissLoading and reads the flag: it either reveals the WebView and hides the error view, or
 * calls onNetError. Links the page follows are loaded in the same WebView.
 */
package cmt.bratavik.com.lite.module;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

class AdWebViewClient extends WebViewClient {

    final ADCommonWebActivity activity;

    AdWebViewClient(ADCommonWebActivity adcommonwebactivity) {
        activity = adcommonwebactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        Logger.info("ADCommonWebActivity", (new StringBuilder()).append("onPageFinished->url ").append(s).append(" mIsErr->").append(activity.mIsErr).toString());
        // mDisposable is disposed on every finish, whether the page failed or not, before any view
        // is touched.
        activity.mDisposable.dispose();
        // When mWebView is null, only the log and the dispose above take effect.
        if (activity.mWebView != null) {
            activity.dismissLoading();
            // Each visibility change is also reported to VdsAgent right after it is made.
            if (!activity.mIsErr) {
                WebView webView = activity.mWebView;
                webView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(webView, View.VISIBLE);
                View errView = activity.mErrView;
                errView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(errView, View.GONE);
                return;
            } else {
                activity.onNetError();
                return;
            }
        }
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        // Each new page starts with no back or right-button callbacks, so callbacks set for the
        // previous page cannot fire on this one.
        activity.mBackFunc = null;
        activity.mRightBtnFunc = null;
        activity.setLeftBtnVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
        Logger.info("ADCommonWebActivity", (new StringBuilder()).append("onReceivedError->url ").append(s1).toString());
        activity.mIsErr = true;
    }

    @Override
    @TargetApi(21)
    public void onReceivedHttpError(WebView webview, WebResourceRequest webresourcerequest, WebResourceResponse webresourceresponse) {
        super.onReceivedHttpError(webview, webresourcerequest, webresourceresponse);
        // Only an HTTP error for the main page URL marks the page failed. Errors for
        // sub-resources, whose URLs differ from webview.getUrl(), are ignored.
        if (webresourcerequest.getUrl().toString().equals(webview.getUrl())) {
            activity.mIsErr = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning true tells WebView the host handled the URL, so every link stays in this view;
        // VdsAgent is told of each load.
        webview.loadUrl(url);
        VdsAgent.loadUrl(webview, url);
        return true;
    }
}
