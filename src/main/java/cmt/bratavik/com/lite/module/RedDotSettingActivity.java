/*
 * Lets the user switch two red-dot hints on or off, one for messages and one for collecting
 * payments, and stores each one as a boolean in the shared preferences file. Each key starts with
 * the current user's id, so every user on the device keeps separate settings.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.widget.ToggleButton;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

public class RedDotSettingActivity extends BaseActivity {


    private UserInfo mUserInfo;

    ToggleButton mMsgToggle;

    ToggleButton mCollectPaymentToggle;


    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.red_dot_hint);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_dot_setting);
        // The user must be loaded before initView, because initView builds a preference key from
        // the user's id.
        mUserInfo = UserSessionManager.getCurrentUser();
        initView();
    }

    private void initView() {
        boolean msgHintShown = PreferencesUtil.isRedDotHintShown(this);
        mMsgToggle.setChecked(msgHintShown);
        // For user id 42 the key is "42collect_payment_red_dot_hint". A key that was never written
        // reads as false, which leaves the toggle off.
        boolean paymentHintShown = PreferencesUtil.getBoolean(this, PreferencesUtil.PREF_FILE_NAME, mUserInfo.getUserId() + "collect_payment_red_dot_hint", false);
        mCollectPaymentToggle.setChecked(paymentHintShown);
    }

    void onMsgChecked(boolean on) {
        PreferencesUtil.putBoolean(this, PreferencesUtil.PREF_FILE_NAME, mUserInfo.getUserId() + "msg_red_dot_hint", on);
    }

    void onPaymentChecked(boolean on) {
        PreferencesUtil.putBoolean(this, PreferencesUtil.PREF_FILE_NAME, mUserInfo.getUserId() + "collect_payment_red_dot_hint", on);
    }
}
