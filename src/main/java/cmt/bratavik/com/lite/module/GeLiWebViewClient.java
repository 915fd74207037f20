/*
 * Drives GeLiWebActivity's page lifecycle through the activity's shared fields. A page start
 * clears the page-supplied mBackFunc and mRightBtnFunc and shows the left button. Either error
 * callback sets mIsErr. Page finish disposes mDisposable, then either shows the WebView and hides
 * the error view, or calls onNetError, depending on mIsErr. Each visibility change and URL load is
 * also reported to the VdsAgent analytics hooks.
 */
package cmt.bratavik.com.lite.module;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

//GeLiWebActivity 的 WebViewClient
class GeLiWebViewClient extends WebViewClient {
    final GeLiWebActivity activity;

    GeLiWebViewClient(GeLiWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true after loading the URL itself keeps every navigation inside this WebView
     * rather than handing it to another app.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Handlers set by the previous page are dropped, so the new page starts without them.
        activity.mBackFunc = null;
        activity.mRightBtnFunc = null;
        activity.setLeftBtnVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.info("GeLiWebActivity", "onReceivedError->url " + failingUrl);
        activity.mIsErr = true;
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger.info("GeLiWebActivity",
            "onReceivedHttpError->url " + view.getUrl() + " errorResponse->" + errorResponse
                + " request->" + request.getUrl().toString());
        // Only an HTTP error on the page's own URL counts. Errors on sub-resources such as images
        // or scripts are logged but leave mIsErr as it is.
        if (request.getUrl().toString().equals(view.getUrl())) {
            activity.mIsErr = true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.info("GeLiWebActivity", "onPageFinished->url " + url + " mIsErr->" + activity.mIsErr);
        // mDisposable is disposed on every finish, whether or not the page failed.
        activity.mDisposable.dispose();

        if (activity.mWebView != null) {
            // mIsErr may have been set by either error callback during this load; when it is set,
            // the error view handling goes to onNetError instead.
            if (!activity.mIsErr) {
                activity.mWebView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activity.mWebView, View.VISIBLE);
                activity.mErrView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(activity.mErrView, View.GONE);
            } else {
                activity.onNetError();
            }
        }
    }
}
