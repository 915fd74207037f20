/*
 * Hosts BaseH5Fragment, which renders the page and receives every launch extra as its arguments.
 * As a TitleChangeListner it lets the page update the action bar and swap the left button for a
 * JavaScript callback. Back closes on an error page, otherwise goes to a registered callback,
 * otherwise to fragment history, and closes when that history is empty. onNewIntent loads a new
 * URL in the existing fragment.
 */
package cmt.bratavik.com.lite.jsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import cmt.bratavik.com.lite.jsapp.fragment.BaseH5Fragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ImageUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class WebAppActivity extends BaseActivity implements TitleChangeListner {

    public static final String ARG_TITLE = "title";
    private String mLeftJSCallback;
    private BaseH5Fragment mH5Fragment;
    private String mTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebAppActivity.class);
        // onNewIntent reads the same literal "url" key.
        intent.putExtra("url", url);
        intent.putExtra(ARG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_h5);
        mH5Fragment = new BaseH5Fragment();
        // The whole extras bundle is passed on, including "url" and "title".
        mH5Fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, mH5Fragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, mH5Fragment, transaction);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Checked first, so a failed page closes even while a JavaScript callback is registered.
        if (mH5Fragment.isErrorPageVisible()) {
            finish();
        } else if (!TextUtils.isEmpty(mLeftJSCallback)) {
            // While a callback is set, Back never closes the activity here; the page's script
            // decides.
            mH5Fragment.callJS(mLeftJSCallback);
        }else if(!mH5Fragment.goBack()){
            finish();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // An empty or missing url leaves the current page as it is.
        if (mH5Fragment!=null){
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)){
                mH5Fragment.loadUrl(url);
            }
        }
    }

    @Override
    public void onTitleChange(String title, String url, Boolean showBack, String leftJSCallback) {
        updateActionBar(title, url, showBack, leftJSCallback);
    }

    @Override
    public void setLeftBarItem(Boolean visible, String iconType, String jsCallback) {
        // A callback is kept only when visible is exactly false and jsCallback is non-empty. Null,
        // true or an empty callback restores the default back icon. For example, (false, "x",
        // "onLeft") stores "onLeft" and loads "x" as the icon, while (false, "x", "") restores the
        // default.
        if (visible == null || visible || TextUtils.isEmpty(jsCallback)) {
            mLeftJSCallback = null;
            getTitleLeftImageBtn().setImageResource(R.mipmap.ic_back_black);
        } else {
            mLeftJSCallback = jsCallback;
            if (!TextUtils.isEmpty(iconType)) {
                ImageUtils.loadImage(getTitleLeftImageBtn(), iconType);
            }
        }
    }

    @Override
    public void setRightBarItem(String title, Boolean visible, String iconType, String jsCallback) {
    }
}
