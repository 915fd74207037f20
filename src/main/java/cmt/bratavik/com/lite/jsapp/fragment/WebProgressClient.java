/*
 * Maps WebView load progress onto the fragment's loading bar, showing it while loading and hiding
 * it at completion.
 */
package cmt.bratavik.com.lite.jsapp.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

class WebProgressClient extends WebChromeClient {
    final BaseH5Fragment fragment;

    WebProgressClient(BaseH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        // Every path, including this early return, pairs onProgressChangedStart with
        // onProgressChangedEnd.
        if (fragment.mWebLoadingProgressBar == null) {
            VdsAgent.onProgressChangedEnd(view, newProgress);
            return;
        }
        // At 100 the bar is hidden and reset to 0 so the next load starts empty. Any lower value
        // shows it again if hidden: 40 arriving after a finished page makes the bar visible at 40.
        if (newProgress == 100) {
            fragment.mWebLoadingProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(fragment.mWebLoadingProgressBar, View.GONE);
            fragment.mWebLoadingProgressBar.setProgress(0);
        } else {
            if (View.GONE == fragment.mWebLoadingProgressBar.getVisibility()) {
                fragment.mWebLoadingProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(fragment.mWebLoadingProgressBar, View.VISIBLE);
            }
            fragment.mWebLoadingProgressBar.setProgress(newProgress);
        }
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }
}
