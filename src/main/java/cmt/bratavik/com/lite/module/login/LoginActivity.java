/*
 * Login screen for phone-and-password or WeChat sign-in. A password login checks both fields, then
 * sends RSA-encrypted credentials on the RxJava IO scheduler. The reply is handled on the main
 * thread by LoginResponseConsumer or LoginErrorConsumer, and both clear the isLogining guard. A
 * WeChat login sends a SendAuth request, and its result comes back later as a new intent flagged
 * from_wx. Both paths end in onLoginSuccess, which stores the user as current and opens
 * MainActivity. When launched with EXT_LOGIN_CONFLICT, the screen first ends the session and then
 * shows LoginConflictActivity.
 */
package cmt.bratavik.com.lite.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.NetworkUtils;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.StatusBarUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UrlUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.jsapp.activity.NormalWebActivity;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.RegisterOrForgetActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.sql.SQLException;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    private OrmDBHelper mHelper;
    private static final String TAG = LoginActivity.class.getName();

    static public String EXT_LOGIN_CONFLICT = "LOGIN_CONFLICT";
    ClearableEditText mUserAccountET;
    EditText mPwdEt;
    IWXAPI mWXAPI;
    /**
     * Set when a password request is sent and cleared by the response and error consumers, so
     * another tap while a request is pending does nothing.
     */
    boolean isLogining = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regToWx();
        setContentView(R.layout.activity_login);
        // The account field is used right after setContentView, so the view binding must already
        // have filled it by then. Editing the account wipes the password, so it is never sent with
        // a different phone number.
        mUserAccountET.setOnInputTextChangedListener((s) -> {
            mPwdEt.setText("");
        });
        mHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        // Registered under the "register" group so that startMainPage can finish this screen
        // together with the register flow.
        ActivityStack.getInstance().addActivity("register", this);
        // Conflict mode ends the app session, clears the stored current user and finishes all
        // other activities. It then shows the conflict screen after 300 ms.
        if (getIntent().getBooleanExtra(EXT_LOGIN_CONFLICT, false)) {
            CmtApplication.getInstance().onShutdown();
            UserSessionManager.clearCurrentUser(mHelper);
            CmtApplication.getInstance().finishOtherActivities();
            new Handler().postDelayed(new ConflictActivityStarter(this), 300);
        }
        // The no-network hint is skipped in debug mode. NoNetHintRunnable sets debugMode to true
        // after showing the hint, so later creations of this screen skip it while the flag stays
        // set.
        if (!NetworkUtils.isNetworkAvailable(this) && !CmtApplication.debugMode) {
            new Handler().postDelayed(new NoNetHintRunnable(this), 500);
        }
    }

    final void onLoginSuccess(String token, String uid, String phone, boolean wechat) throws SQLException {
        // A stored record for this phone is reused when found, so any fields this method does not
        // set keep their values; otherwise a new UserInfo is filled in.
        UserInfo user = OrmDBUtil.getUser(mHelper, phone);
        if (user == null) {
            user = new UserInfo();
        }
        user.setToken(token);
        user.setPhone(phone);
        user.setUserId(uid);
        // The user is marked current with 1 and handed to ActivityNavigator together with the
        // WeChat flag; after that the main page opens.
        user.setIsCurrent(1);
        ActivityNavigator.onLoginSuccess(this, mHelper, user, wechat);
        startMainActivity();
    }

    private void regToWx() {
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver registers the app with WeChat again whenever WeChat broadcasts
        // ACTION_REFRESH_WXAPP.
        registerReceiver(new WxRegisterReceiver(this),
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void startMainActivity() {
        startMainPage();

    }

    /**
     * 登录成功后直接进入首页
     */
    private void startMainPage() {
        dismissLoading();
        CmtApplication.getInstance().onStartup();

        startActivity(new Intent(this, MainActivity.class));

        // Finishes every activity in the "register" group, which includes this login screen
        // because onCreate added it.
        ActivityStack.getInstance().finishActivities("register");
    }

    void loginClicked() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            login();
        } catch (Exception e) {
            // Any exception from login, for example one thrown during RSA encryption, is logged
            // and not rethrown.
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
        }
    }

    @Override
    protected void intiActionBar(AppCompatActivity appCompatActivity) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {

    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    void callService() {
        WebAppActivity.start(LoginActivity.this, UrlUtils.getCustomerServiceUrl(null, null, null, null),
                getString(R.string.online_service));
    }

    void register() {
        startRegisterOrForgetActivity("register");
    }

    void forgetPwd() {
        startRegisterOrForgetActivity("password");
    }

    void naviToPrivacy() {
        NormalWebActivity.start(LoginActivity.this,
                UrlUtils.getPrivacyUrl(),
                "隐私协议",
                true);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.C_0E161B));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != -1) {
            return;
        }
        data.getStringExtra("code").length();
    }

    private void login() throws Exception {
        if (isLogining) {
            return;
        }
        String phone = mUserAccountET.getText();
        String pwd = mPwdEt.getText().toString();
        // The checks run in order and stop at the first hit: both empty, phone alone empty,
        // password alone empty, then phone format. Example: a blank phone with password "abc"
        // gives the enter-phone toast, and a phone that fails isValidPhone gives the invalid-phone
        // toast whatever the password.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.login_data_invalid_hint));
        } else if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.plz_input_phone));
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.plz_input_pwd));
        } else if (!CommonUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
        } else {
            // The guard is raised before the request, so repeated taps are ignored until a
            // consumer clears it.
            isLogining = true;
            showLoadingDialog();
            // Phone and password are each RSA-encrypted and sent with the device brand. The call
            // runs on the IO scheduler, and both consumers run on the main thread, where they
            // update the UI.
            RequestUtils.getUcenterPasswordService().login(
                    RsaEncryptor.encrypt(phone),
                    RsaEncryptor.encrypt(pwd), Build.BRAND)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoginResponseConsumer(LoginActivity.this), new LoginErrorConsumer(LoginActivity.this));
        }
    }

    void loginWithWechat() {
        if (!mWXAPI.isWXAppInstalled()) {
            ToastUtils.showToast("手机未安装微信，无法使用微信进行登录");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope with the fixed state value "driver_min". The result is
            // not returned here but arrives later through onNewIntent.
            req.scope = "snsapi_userinfo";
            req.state = "driver_min";
            mWXAPI.sendReq(req);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller's context be a non-activity context. The extra makes
     * onCreate run the conflict sequence.
     */
    public static void startWithConflict(Context context) {
        Intent intent = new Intent();
        intent.setClass(CmtApplication.getInstance(), LoginActivity.class);
        intent.putExtra(EXT_LOGIN_CONFLICT, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The callers here pass either "register" or "password" as types. The typed phone number is
     * forwarded only when it is not empty.
     */
    private void startRegisterOrForgetActivity(String types) {
        Intent intent = new Intent(this, RegisterOrForgetActivity.class);
        intent.putExtra("activity_type", types);
        String phone = mUserAccountET.getText();
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone);
        }
        startActivity(intent);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only intents flagged from_wx are handled. Their token, user_id and phone go to
        // onLoginSuccess with the WeChat flag set, and a database error there is only printed.
        final boolean fromWx = intent.getBooleanExtra("from_wx", false);
        if (fromWx) {
            String token = intent.getStringExtra("token");
            String uid = intent.getStringExtra("user_id");
            String phone = intent.getStringExtra("phone");
            try {
                onLoginSuccess(token, uid, phone, true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
