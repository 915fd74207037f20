/*
 * Hosts a web page in a WebView and gives its scripts a bridge named native, through which they
 * read session data, drive the title bar, ask for photos and open further pages. onCreate reads
 * the current user, configures the WebView and starts a ticket request; GeLiInstantTokenConsumer
 * or GeLiInstantTokenErrorConsumer receive the result. The bridge stores the names of page
 * functions in mBackFunc and mRightBtnFunc, and the back and right title buttons later run them.
 * loadUrl starts a ten-second timer with each load, and onNetError replaces the WebView with an
 * error panel whose reload button calls loadUrl again.
 */
package cmt.bratavik.com.lite.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.InitWebTopBarEntity;
import cmt.bratavik.com.lite.entity.LocationEntity;
import cmt.bratavik.com.lite.entity.PictureOptionEntity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.NetworkUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GeLiWebActivity extends BaseActivity {
    private static final String TAG = "GeLiWebActivity";
    private static final boolean DEBUG = true;

    /**
     * Intent extra keys read by handleIntent; showNextPage uses the URL, title and title-bar keys
     * to open a further page.
     */
    public static final String EXTRA_STR_URL = "url";
    public static final String EXTRA_STR_TITLE = "title";
    public static final String EXTRA_STR_TASK_ID = "task_id";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STR_MSG_ID = "msg_id";
    public static final String EXTRA_BOOLEAN_TITLEBAR = "need_titlebar";
    public static final String EXTRA_BOOLEAN_SUBTITLE = "need_subtitlebar";

    /**
     * A string extra despite the "need" in its value: it holds the right button's text, not a
     * flag.
     */
    public static final String EXTRA_STR_RIGHTBTN = "need_rightBtn";
    /**
     * Request codes for photo results; onActivityResult sends both through the same
     * decode-and-upload path.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private String mTitle;
    private boolean mNeedTitleBar = true;
    private boolean mNeedSubTitle = true;
    /**
     * Right button text; titleRightBtnOnClick compares it with the filter string to choose what to
     * run.
     */
    private String mRightMenu = "";
    WebView mWebView;
    View mErrView;
    TextView mErrorHint;
    View mReloadBtn;
    /**
     * Appended straight onto the WebView's default user agent, with no separator.
     */
    private static final String WEBVIEW_USER_AGENT_SUFFIX = "com.bratavik.cmt";
    private String mTaskId;
    private String mTaskCode;
    private String mMsgId;
    /**
     * For the camera it is set by getPhoto before the camera starts; for the gallery,
     * onActivityResult sets it from the returned Uri.
     */
    private String mPhotoPath;
    /**
     * Target size taken from the page's getPhoto options and passed to
     * ImageUtils.decodeScaledFile.
     */
    private int mCompressLength;
    String mUrl;
    /**
     * Name of a page function set by setupTopbar; while it is non-null, back runs it instead of
     * closing the screen.
     */
    String mBackFunc;
    String mRightBtnFunc;
    /**
     * Returned to the page by the bridge's getTicket.
     */
    String mTicket;
    UserInfo mUserInfo;
    /**
     * Holds only the timer from the most recent loadUrl; onDestroy disposes it.
     */
    Disposable mDisposable;
    boolean mIsErr = false;
    private boolean mIsShowLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWebSetting uses mWebView, so the view fields must already be bound when it runs.
        // mUserInfo must be set before getInstantToken, because the request sends its token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        mUserInfo = UserSessionManager.getCurrentUser();
        initWebSetting();
        getInstantToken();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending load timer so it cannot fire into a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The request runs on the IO scheduler and its callbacks run on the main thread.
     * bindToLifecycle, from the base class, ties the subscription to this activity. It runs from
     * onCreate and again from each onNewIntent.
     */
    private void getInstantToken() {
        RequestUtils.getUcenterAccountService().getDriverTicket(mUserInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeLiInstantTokenConsumer(this), new GeLiInstantTokenErrorConsumer(this));
    }

    /**
     * String extras are null when absent; both flags default to true. The flags and the
     * right-button text are read from getIntent(), while the other fields come from the intent
     * passed in.
     */
    private void handleIntent(Intent intent) {
        mUrl = intent.getStringExtra(EXTRA_STR_URL);
        mTitle = intent.getStringExtra(EXTRA_STR_TITLE);
        mTaskId = intent.getStringExtra(EXTRA_STR_TASK_ID);
        mTaskCode = intent.getStringExtra(EXTRA_STR_TASK_CODE);
        mMsgId = intent.getStringExtra(EXTRA_STR_MSG_ID);
        mNeedTitleBar = getIntent().getBooleanExtra(EXTRA_BOOLEAN_TITLEBAR, true);
        mNeedSubTitle = getIntent().getBooleanExtra(EXTRA_BOOLEAN_SUBTITLE, true);
        mRightMenu = getIntent().getStringExtra(EXTRA_STR_RIGHTBTN);
    }

    private void initWebSetting() {
        // resumeTimers acts on JavaScript timers for every WebView in the process, not only this
        // one.
        mWebView.resumeTimers();
        //设置webview自身的一些设置
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        String beforeUA = webSettings.getUserAgentString();
        webSettings.setUserAgentString(beforeUA + WEBVIEW_USER_AGENT_SUFFIX);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Every @JavascriptInterface method of GeLiWebJsBridge becomes callable from page script
        // as native.<method>.
        mWebView.addJavascriptInterface(new GeLiWebJsBridge(this), "native");
        mWebView.setDownloadListener(new FileDownloadListener(this));
        // WebView.setWebContentsDebuggingEnabled exists only from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                // debuggable builds allow remote WebView debugging
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mWebView.setWebViewClient(new GeLiWebViewClient(this));
    }



    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    /**
     * 覆盖父类方法，必须在父类之前调用 {@link #handleIntent(Intent)}
     */
    @Override
    protected void intiActionBar(AppCompatActivity supportActionBar) {
        handleIntent(getIntent());
        // The subtitle, the user's org name, appears only when a title was given and subtitles are
        // wanted. mRightMenu may be null when the extra was not supplied.
        if (mNeedTitleBar) {
            super.intiActionBar(supportActionBar);
            if (!TextUtils.isEmpty(mTitle) && mNeedSubTitle) {
                setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
            }
            setTitleRightBtnText(mRightMenu);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * Takes fresh extras from the new intent and requests a new ticket; the title bar is not
     * rebuilt here.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        handleIntent(intent);
        getInstantToken();
    }

    /**
     * With no network, this shows the error panel and the WebView is not loaded. Otherwise each
     * load starts a timer whose single tick goes to GeLiWebErrorConsumer on the main thread after
     * ten seconds.
     */
    final void loadUrl(String url) {
        if(!NetworkUtils.isNetworkAvailable(this)){
            mErrView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWebView, View.GONE);
            int errorRes = R.string.no_net_hint_in_bg;
            if(NetworkUtils.isNetworkAvailable(this)){
                errorRes = R.string.network_error_hint_in_bg;
            }
            mErrorHint.setText(errorRes);
        }else {
            // Cleared before each attempt.
            mIsErr = false;
            mDisposable = Observable.timer(10, TimeUnit.SECONDS)
                    .compose(GeLiWebActivity.this.<Long>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GeLiWebErrorConsumer(GeLiWebActivity.this));
            mWebView.loadUrl(url);
            VdsAgent.loadUrl(mWebView, url);
        }
    }

    /**
     * Reloads the current mUrl, which the page may have replaced through linkError.
     */
    void onReloadClicked() {
        loadUrl(mUrl);
    }

    final void onNetError() {
        mErrView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mErrView, View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebView, View.GONE);
        // The hint defaults to "no network". It switches to the network-error text when a
        // connection exists, meaning the connection is up but the page failed.
        int errorRes = R.string.no_net_hint_in_bg;
        if(NetworkUtils.isNetworkAvailable(this)){
            errorRes = R.string.network_error_hint_in_bg;
        }
        mErrorHint.setText(errorRes);
        dismissLoading();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // A right button labelled with the filter string always calls the page's showFilter().
        // Otherwise, if the page registered a function such as "save", this runs
        // "JavaScript:save();". With neither, the click does nothing.
        if (getString(R.string.filter).equals(mRightMenu)) {
            mWebView.loadUrl("JavaScript:showFilter();");
            VdsAgent.loadUrl(mWebView, "JavaScript:showFilter();");
        } else if (mRightBtnFunc != null) {
            mWebView.loadUrl("JavaScript:" + mRightBtnFunc + "();");
            VdsAgent.loadUrl(mWebView, "JavaScript:" + mRightBtnFunc + "();");
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick leaves the page untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE_CHOOSER :
                case REQUEST_TAKE_PHOTO :
                    if (requestCode == REQUEST_FILE_CHOOSER) {
                        //本地相册
                        mPhotoPath = CommonUtils.getRealPathFromUri(this, data.getData());
                    } else {
                        //拍照得到的图片已保存，get默认保存路径
                    }
                    // Scales the image toward mCompressLength and turns it into a base64 data URI
                    // for the page's uploadImage. When conversion yields null bytes, nothing is
                    // sent.
                    Bitmap bitmap = ImageUtils.decodeScaledFile(mPhotoPath, mCompressLength);
                    byte[] bitmapBytes = ImageUtils.bitmapToBytes(bitmap);
                    if (bitmapBytes == null) break;
                    String imageDataUri = CommonUtils.toBase64DataUri(bitmapBytes);
                    mWebView.loadUrl("JavaScript: uploadImage('" + imageDataUri + "')");
                    VdsAgent.loadUrl(mWebView, "JavaScript: uploadImage('" + imageDataUri + "')");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once the page has registered a back function, back only calls it, and leaving the screen
        // is up to the page, for example through goBack.
        if (mBackFunc != null) {
            mWebView.loadUrl("JavaScript:" + mBackFunc + "();");
            VdsAgent.loadUrl(mWebView, "JavaScript:" + mBackFunc + "();");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread. The methods that change
     * views post Runnables with runOnUiThread.
     */
    public class GeLiWebJsBridge {
        /** The screen this bridge belongs to (used by the runnables it posts). */
        final GeLiWebActivity activity = GeLiWebActivity.this;
        public GeLiWebJsBridge(Context context) {
            mContext = context;
        }

        private Context mContext;

        @JavascriptInterface
        public void logout() {
            ActivityNavigator.logoutToLogin();
            finish();
        }

        @JavascriptInterface
        public void tokenExpire() {
            logout();
        }

        @JavascriptInterface
        public void goBack() {
            // Steps back through the WebView history, and closes the screen only when there is no
            // history left.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void setupTopbar(String json) {
            // Stores the page's back and right-button function names, hides the back button if
            // asked, and shows the right button only when its text is non-empty. If parsing fails,
            // the error is logged and nothing changes.
            try {
                InitWebTopBarEntity webTopBarEntity = JsonUtil.fromJson(json, InitWebTopBarEntity.class);
                mBackFunc = webTopBarEntity.getBackBtnFunc();
                mRightBtnFunc = webTopBarEntity.getRightBtnFunc();
                if (webTopBarEntity.isHideBackBtn()) {
                    setLeftBtnVisibility(View.GONE);
                }
                String rightBtnText = webTopBarEntity.getRightBtnText();
                if (!TextUtils.isEmpty(rightBtnText)) {
                    setRightBtnVisibility(View.VISIBLE);
                    setTitleRightBtnText(rightBtnText);
                }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "IOException when initTopBar", e);
            }
        }

        @JavascriptInterface
        public String getUid() {
            return mUserInfo.getUserId();
        }

        @JavascriptInterface
        public String getToken() {
            return mUserInfo.getToken();
        }

        @JavascriptInterface
        public String getOrgCode() {
            return UserSessionManager.getCurrentUser().getOrgcode();
        }

        @JavascriptInterface
        public String getOrgName() {
            return UserSessionManager.getCurrentUser().getOrgName();
        }

        @JavascriptInterface
        public String getTitle() {
            return mTitle;
        }
        @JavascriptInterface
        public String getLocations() {
            LocationEntity entity = new LocationEntity();
            entity.setLat(CmtApplication.locationClient.getLastKnownLocation().getLatitude());
            entity.setLng(CmtApplication.locationClient.getLastKnownLocation().getLongitude());
            try {
                String result = JsonUtil.toJson(entity);
                return result;
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse LocationEntity", e);
            }
            return null;
        }

        @JavascriptInterface
        public String getTicket() {
            return mTicket;
        }

        @JavascriptInterface
        public String getTaskId() {
            return mTaskId;
        }

        @JavascriptInterface
        public String getTaskCode() {
            return mTaskCode;
        }

        @JavascriptInterface
        public String getMsgId() {
            return mMsgId;
        }

        @JavascriptInterface
        public void setTitle(String title) {
            if (mNeedTitleBar) {
                runOnUiThread(new TitleUpdateRunnable(this, title));
            }
            if (mNeedSubTitle) {
                runOnUiThread(new GeLiWebSubTitleUpdater(this));
            }
        }

        @JavascriptInterface
        public void setupTopbarTitle(final String json) {
            // The subtitle key is spelled "subttitle", and the page must send it that way.
            // optString gives "" for a missing key, so absent fields still post an update with
            // empty text. Malformed JSON is logged and nothing is posted.
            try {
                JSONObject jsonObject = new JSONObject(json);
                final String title = jsonObject.optString("title");
                final String subtitle = jsonObject.optString("subttitle");
                runOnUiThread(new GeLiWebTitleUpdater(this, title, subtitle));
            } catch (JSONException e) {
                Logger.error(TAG, "got JSONException when parse title");
            }

        }

        @JavascriptInterface
        public void showToast(String json) {
            String message = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.getString("content");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "showToast occurred JSONException.", e);
            }
            ToastUtils.showToast(message);
        }

        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(new ShowLoadingTask(this));
        }

        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(new DismissLoadingTask(this));
        }

        @JavascriptInterface
        public void onJSCallBack(int type) {
            if (type == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }

        @JavascriptInterface
        public void showNextPage(String json) {
            final String next = json;
            String url = null;

            try {
                JSONObject jsonObject2 = new JSONObject(next);
                url = jsonObject2.getString("url");
                Intent titleIntent = new Intent(GeLiWebActivity.this, GeLiWebActivity.class);
                titleIntent.putExtra(GeLiWebActivity.EXTRA_STR_URL,url);
                titleIntent.putExtra(GeLiWebActivity.EXTRA_STR_TITLE,jsonObject2.getString("title"));
                titleIntent.putExtra(GeLiWebActivity.EXTRA_BOOLEAN_TITLEBAR,true);
                startActivity(titleIntent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.errorWithThrowable(TAG, "showNextPage occurred exceptions.", e);
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void linkError(String content) {
            String url = null;
            try {
                JSONObject jsonObject = new JSONObject(content);
                url = jsonObject.getString("url");
                mUrl = url;
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "got JSONException when parse url", e);
            }

        }

        @JavascriptInterface
        public void getPhoto(String json) {
            try {
                PictureOptionEntity option = JsonUtil.fromJson(json, PictureOptionEntity.class);
                mCompressLength = option.getSize();
                if (option.getType() == 2) {
                    CommonUtils.pickImageFromActivity(GeLiWebActivity.this, REQUEST_FILE_CHOOSER);
                } else if (option.getType() == 1) {
                    mPhotoPath = CommonUtils.takePhotoFromActivity(GeLiWebActivity.this, REQUEST_TAKE_PHOTO);
                }
            } catch (IOException e) {
                Logger.error(TAG, "got IOException when parse PictureOptionEntity");
            }
        }

        @JavascriptInterface
        public boolean networkIsReachable() {
            return NetworkUtils.isNetworkAvailable(GeLiWebActivity.this);
        }

        @JavascriptInterface
        public void backToHome() {
            if(CmtApplication.getInstance().locating){
                Intent intent = new Intent();
                intent.setClass(GeLiWebActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }

    }
}
