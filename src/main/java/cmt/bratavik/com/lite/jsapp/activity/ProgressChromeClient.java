/*
 * Drives NormalWebActivity's loading bar from WebView progress. It shows the bar when a load
 * starts, updates it while loading, and hides and resets it at 100.
 */
package cmt.bratavik.com.lite.jsapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

class ProgressChromeClient extends WebChromeClient {

    final NormalWebActivity activity;

    ProgressChromeClient(NormalWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        // After unbind the bar is null; End is still called so every Start call has a matching
        // End.
        if (activity.mWebLoading == null) {
            VdsAgent.onProgressChangedEnd(view, newProgress);
            return;
        }
        if (newProgress == 100) {
            activity.mWebLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.mWebLoading, View.GONE);
            // Reset to 0 so the next load starts from an empty bar, not a full one.
            activity.mWebLoading.setProgress(0);
        } else if (View.GONE == activity.mWebLoading.getVisibility()) {
            activity.mWebLoading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activity.mWebLoading, View.VISIBLE);
            activity.mWebLoading.setProgress(newProgress);
        } else {
            activity.mWebLoading.setProgress(newProgress);
        }
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }
}
