/*
 * Settings screen whose click handlers each open another screen or web page, clear caches, or log
 * out. SettingsActivity_ViewBinding fills in the view fields and connects the rows to these
 * handlers. On creation the screen hides the red-dot hint row and its divider and loads the
 * current user from the session manager.
 */
package cmt.bratavik.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.jsapp.activity.NormalWebActivity;
import cmt.bratavik.com.lite.module.verification.utils.FormValidator;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.UrlUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SettingsActivity extends BaseActivity {
    View mManual;
    ImageView mManualRedDot;
    View mRedDotHint;
    View mRedDotHintDivider;
    UserInfo mUserInfo;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.settings);
    }

    void onAboutUsClicked() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    void onChangePwdClicked() {
        startActivity(new Intent(this, ChangePwdActivity.class));
    }

    void onClearCacheClicked() {
        showLoadingDialog();
        // Keep the loading dialog up for two seconds while caches are cleared
        mRedDotHintDivider.postDelayed(new Runnable() {
            public void run() {
                dismissLoading();
            }
        }, 2000L);
        // This runs on the calling thread after the dismissal has been scheduled, so the 2000 ms
        // counts from before clearing starts and does not depend on how long clearing takes. The
        // divider view is used only as something to post the delayed task on.
        FormValidator.clearCaches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        // The hint row and its divider are hidden on every creation, and VdsAgent is told of each
        // visibility change right after it is made.
        mRedDotHint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRedDotHint, View.GONE);
        mRedDotHintDivider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRedDotHintDivider, View.GONE);
        // The user is read once per creation and kept in mUserInfo.
        mUserInfo = UserSessionManager.getCurrentUser();
    }

    void onLegalTermsClicked() {
        NormalWebActivity.start(this, UrlUtils.getLegacyUrl(), getString(R.string.legal_terms), true);
    }

    /**
     * onShutdown is called on the application before navigation to the login screen, so teardown
     * comes first.
     */
    void onLogoutClicked() {
        CmtApplication.getInstance().onShutdown();
        ActivityNavigator.logoutToLogin();
    }

    /**
     * Opens a fixed URL with a fixed page title, independent of the current user.
     */
    void onManualClicked() {
        NormalWebActivity.start(getContext(), "http://manual.example/app/ntocc-driver-app/userguide.html",
                "APP操作手册", true);
    }

    void onRedDotHintSettingClicked() {
        startActivity(new Intent(this, RedDotSettingActivity.class));
    }

    @Override
    protected void titleLeftBtnOnClick() {
        this.finish();
    }

    /**
     * The right title button has no action on this screen.
     */
    @Override
    protected void titleRightBtnOnClick() {
    }
}
