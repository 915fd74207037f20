/*
 * Handles navigation and load errors for an H5WebView. A failed main-frame load replaces the page
 * with about:blank and runs the view's error callback, while failed subresources are only logged.
 * tel: links are opened through a system ACTION_VIEW intent, and every other URL is loaded in the
 * same view.
 */
package cmt.bratavik.com.lite.jsapp;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

class H5WebViewClient extends WebViewClient {

    final H5WebView webView;

    H5WebViewClient(H5WebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logger.info(JsApp.TAG, "onReceivedError");
        // Errors from images, scripts and other subresources stop here, so one missing asset does
        // not blank the whole page.
        if (!request.isForMainFrame()) {
            return;
        }
        // This callback is on the main thread, so H5WebView.loadUrl runs the load at once rather
        // than posting it.
        webView.loadUrl("about:blank");
        if (webView.mOnErrorReceivedCallback != null) {
            webView.mOnErrorReceivedCallback.run();
        }
    }

    /**
     * Both branches return true, so WebView never navigates by itself; non-tel URLs are reloaded
     * explicitly so the load is also reported to VdsAgent.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webView.getContext().startActivity(intent);
            return true;
        } else {
            view.loadUrl(url);
            VdsAgent.loadUrl(view, url);
            return true;
        }
    }
}
