/*
 * Hosts an H5WebView page inside a fragment and connects it to native plugins. newInstance stores
 * the URL in the arguments, and onCreate reads it and appends gcEnable=1. onCreateView inflates
 * the layout and starts syncCookie, which clears session cookies, sets the user's token cookie and
 * then loads the page. It then registers the fragment itself plus a BasicPlugin and a MediaPlugin,
 * and wires the progress and error callbacks. EventBus delivers H5TriggerEvent objects between
 * onCreate and onDestroy, and triggerEvent forwards them to page callbacks held by the web view's
 * PluginHost.
 */
package cmt.bratavik.com.lite.jsapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.jsapp.H5WebView;
import cmt.bratavik.com.lite.jsapp.PluginHost;
import cmt.bratavik.com.lite.jsapp.event.H5TriggerEvent;
import cmt.bratavik.com.lite.jsapp.plugin.BasicPlugin;
import cmt.bratavik.com.lite.jsapp.plugin.MediaPlugin;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.bratavik.android.view.WebLoadingProgressBar;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseH5Fragment extends BasePluginFragment {
    public static final String ARG_URL = "url";
    private Activity mActivity;
    private H5WebView mH5WebView;
    private View mErrorView;
    private String mUrl;
    private View mView;
    WebLoadingProgressBar mWebLoadingProgressBar;
    private PluginHost mPluginHost;

    public static BaseH5Fragment newInstance(String url) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_base_h5;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so triggerEvent can receive events for
        // the whole fragment lifetime, even while no view exists.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
        }

        // 确保地址带有 gcEnable=1 参数
        if (!mUrl.contains("gcEnable=1")) {
            // A query string already present takes an ampersand, otherwise a question mark starts
            // one: page becomes page?gcEnable=1, and page?a=1 becomes page?a=1&gcEnable=1. The
            // substring check keeps the parameter from being added twice.
            if (mUrl.contains("?")) {
                mUrl = mUrl + "&gcEnable=1";
            } else {
                mUrl = mUrl + "?gcEnable=1";
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A later call after the view was destroyed returns the first view, keeping the loaded
        // page and registered plugins instead of building new ones.
        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(getLayoutRes(), container, false);
        mH5WebView = mView.findViewById(R.id.h5_webview);
        mWebLoadingProgressBar = mView.findViewById(R.id.web_loading);
        FrameLayout frameLayout = mView.findViewById(R.id.frame_layout);
        // The error view is added last to the frame, so it is drawn over the web view; tapping it
        // reloads the current mUrl, and loadUrl hides it again.
        mErrorView = inflater.inflate(R.layout.network_failed_view, frameLayout, false);
        frameLayout.addView(mErrorView);
        mErrorView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            loadUrl(mUrl);
        });
        // The page is loaded by syncCookie once the cookies are set.
        syncCookie(mUrl);
        // 主要用于 H5 和 H5 JSBridge 的交互
        mH5WebView.registerPlugin(this);

        // 基础插件
        mH5WebView.registerPlugin(new BasicPlugin((BaseActivity) getActivity()));

        // 多媒体插件
        mH5WebView.registerPlugin(new MediaPlugin(getActivity()));

        WebProgressClient progressClient = new WebProgressClient(this);
        mH5WebView.setWebChromeClient(progressClient);
        VdsAgent.setWebChromeClient(mH5WebView, progressClient);
        mH5WebView.setOnErrorRecieved(() -> {
            onErrorRecieved();
        });
        final int version = Build.VERSION.SDK_INT;
        mPluginHost = mH5WebView.getPluginHost();
        return mView;
    }

    public void callJS(String callbackId) {
        if (mPluginHost != null) {
            mPluginHost.callJS(callbackId);
        }
    }

    /**
     * Returns false when the web view has no history, letting the caller handle the back press
     * itself.
     */
    public boolean goBack() {
        if (mH5WebView.canGoBack()) {
            mH5WebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    private void onErrorRecieved() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
        }
    }

    /**
     * Records the URL even before the view exists, but only loads and hides the error view once
     * the web view has been created.
     */
    public void loadUrl(String url) {
        this.mUrl = url;
        if (mH5WebView != null) {
            mH5WebView.loadUrl(url);
            mErrorView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        }
    }

    /**
     * Loading waits for the cookies. On API 21 and later removeSessionCookies is asynchronous, so
     * the page loads in its callback; older versions clear, set and load in order on the spot.
     */
    private void syncCookie(String mUrl) {
        Uri resourceUri = Uri.parse(mUrl); // web页面地址
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(removed -> {
                applyCookies(cookieManager, resourceUri, userInfo);
                loadUrl(mUrl);
            });
        } else {
            cookieManager.removeSessionCookie();
            applyCookies(cookieManager, resourceUri, userInfo);
            loadUrl(mUrl);
        }
    }

    /**
     * Sets token from the current user when there is one, then Domain and Path entries, all keyed
     * by the page host. The cookies are written out with flush on API 21+ or with
     * CookieSyncManager on older versions so the WebView sees them.
     */
    private void applyCookies(CookieManager cookieManager, Uri resourceUri, UserInfo userInfo) {
        if (userInfo != null) {
            String cookieString = "token=" + userInfo.getToken();
            cookieManager.setCookie(resourceUri.getHost(), cookieString);
        }
        cookieManager.setCookie(resourceUri.getHost(), "Domain=" + resourceUri.getHost());
        cookieManager.setCookie(resourceUri.getHost(), "Path=/");

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().sync();
        }
    }


    /**
     * Runs on the main thread; events with no name, or whose name has no callback registered in
     * the PluginHost, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void triggerEvent(H5TriggerEvent event) {
        if (event != null && !TextUtils.isEmpty(event.eventName)) {
            String callBackId = mPluginHost.getEventCallback(event.eventName);
            if (!TextUtils.isEmpty(callBackId)) {
                try {
                    // Params go through JsonUtil into a JSONObject; a conversion failure is only
                    // logged and the page gets no callback.
                    JSONObject data = new JSONObject(JsonUtil.toJson(event.params));
                    mPluginHost.callJS(callBackId, data);
                } catch (JSONException | IOException e) {
                    Logger.errorWithThrowable("JsApp", "emitEvent", e);
                }
            }
        }
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    /**
     * False when the view was never built as well as when the error view is hidden.
     */
    public boolean isErrorPageVisible() {
        return mErrorView != null && mErrorView.getVisibility() == View.VISIBLE;
    }


}
