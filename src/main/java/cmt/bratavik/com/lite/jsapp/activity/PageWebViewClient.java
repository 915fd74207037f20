/*
 * Handles page events for NormalWebActivity's WebView. It copies each finished page's title to the
 * activity, turns main-frame load failures into a blank page plus the activity's error overlay,
 * and keeps link navigation inside the same WebView.
 */
package cmt.bratavik.com.lite.jsapp.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmt.bratavik.com.lite.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

class PageWebViewClient extends WebViewClient {

    final NormalWebActivity activity;

    PageWebViewClient(NormalWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // The blank page loaded after an error is removed from history so Back cannot land on it.
        // Titles starting with "about:" are skipped so placeholder titles do not replace the real
        // one.
        if ("about:blank".equals(url)) {
            view.clearHistory();
        } else if (title != null && !title.startsWith("about:")) {
            activity.setTitleName(title);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logger.info("JsApp", "onReceivedError");
        // Failures of images, scripts and other subresources are only logged.
        if (!request.isForMainFrame()) return;
        // Blank the page and show the activity's error view instead
        view.loadUrl("about:blank");
        VdsAgent.loadUrl(view, "about:blank");
        activity.onErrorRecieved();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads in the same view and returns true, so the link is never handed to another app.
        view.loadUrl(url);
        VdsAgent.loadUrl(view, url);
        return true;
    }
}
