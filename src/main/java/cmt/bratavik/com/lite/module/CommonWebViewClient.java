/*
 * WebViewClient for CommonWebActivity that records whether a load failed in the activity's mIsErr
 * flag and then shows either the page or the error view. onReceivedError and onReceivedHttpError
 * only set the flag while loading. onPageFinished reads the flag, disposes mDisposable, closes the
 * loading dialog and switches the views. onPageStarted clears the back and right-button callbacks
 * held on the activity, and every link is loaded inside the same WebView.
 */
package cmt.bratavik.com.lite.module;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;

import cmt.bratavik.com.lite.util.Logger;

class CommonWebViewClient extends WebViewClient {
    final CommonWebActivity activity;

    CommonWebViewClient(CommonWebActivity commonWebActivity) {
        this.activity = commonWebActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        StringBuilder sb = new StringBuilder();
        sb.append("onPageFinished->url ");
        sb.append(url);
        sb.append(" mIsErr->");
        // The flag is logged so a finished load can be matched with an earlier error.
        sb.append(this.activity.mIsErr);
        Logger.info("CommonWebActivity", sb.toString());
        // Disposed before the null check, so the subscription ends even when mWebView has already
        // been cleared.
        this.activity.mDisposable.dispose();
        CommonWebActivity commonWebActivity = this.activity;
        // A null mWebView skips every view change, including dismissing the loading dialog.
        if (commonWebActivity.mWebView != null) {
            commonWebActivity.dismissLoading();
            if (!this.activity.mIsErr) {
                WebView mWebView = this.activity.mWebView;
                // The page is shown and the error view hidden.
                mWebView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
                View mErrView = this.activity.mErrView;
                mErrView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mErrView, View.GONE);
                return;
            }
            // With mIsErr set, the activity's own net-error handling decides what is shown instead
            // of the page.
            this.activity.onNetError();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Both callbacks are set to null, so the new page starts with no back or right-button
        // handler until one is set again.
        this.activity.mBackFunc = null;
        this.activity.mRightBtnFunc = null;
        // The left button is shown again on every new page.
        this.activity.setLeftBtnVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        StringBuilder sb = new StringBuilder();
        sb.append("onReceivedError->url ");
        sb.append(failingUrl);
        Logger.info("CommonWebActivity", sb.toString());
        // Only the flag is set here; the views change later, when onPageFinished reads it.
        this.activity.mIsErr = true;
    }

    @Override
    @TargetApi(21)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Only an HTTP error on the page itself marks the load as failed
        if (webResourceRequest.getUrl().toString().equals(webView.getUrl())) {
            this.activity.mIsErr = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // passing it to the system.
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        return true;
    }
}
