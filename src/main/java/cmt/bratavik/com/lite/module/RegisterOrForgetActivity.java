/*
 * The phone-number entry step shared by registration and password recovery; the activity_type
 * extra chooses between them. After the number passes CommonUtils.isValidPhone, the register flow
 * calls ContractApi.registerByPhone and picks the next screen from the Boolean result. Every other
 * type requests an SMS code through SmsCodeRequest. A false result opens a dialog offering WeChat
 * login, which needs the IWXAPI created in onCreate.
 */
package cmt.bratavik.com.lite.module;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import cmt.bratavik.com.lite.api.SmsCodeRequest;
import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api2.ContractApi;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RegisterOrForgetActivity extends BaseActivity {

    ClearableEditText mPhoneET;

    Button mNextBtn;

    /**
     * This extra key carries the phone number: onCreate reads it, and startDestinationActivity
     * writes it.
     */
    public static final String EXTRA_STR_PHONE = "phone";
    private String mActivityType;
    private String mTitle;
    IWXAPI mWXAPI;

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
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
        // initData runs before super.onCreate, so mTitle is already set whenever
        // getCurrentTitleName is called during setup; the activity_type extra must be present.
        initData();
        super.onCreate(savedInstanceState);
        regToWx();
        setContentView(R.layout.activity_register);
        ActivityStack.getInstance().addActivity("register", this);
        mPhoneET.setOnInputTextChangedListener(new PhoneTextWatcher(this));
        String phone = getIntent().getStringExtra(RegisterOrForgetActivity.EXTRA_STR_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            mPhoneET.setText(phone);
        }
    }

    private void initData() {
        mActivityType = getIntent().getStringExtra("activity_type");
        // Only "password" and "register" set a title; any other value leaves mTitle null.
        switch (mActivityType) {
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                break;
            case "register":
                mTitle = getResources().getString(R.string.register);
                break;
        }
    }

    void onClickNext() {
        String phone = mPhoneET.getText();
        // An invalid number only shows a toast, and no request is sent.
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
            return;
        }
        if ("register".equalsIgnoreCase(mActivityType)) {
            getVerifyCodeForRigister(phone);
        } else {
            getVerifyCode(phone);
        }
    }

    private void getVerifyCode(final String phone) {
        showLoadingDialog();
        // The loading dialog opens first. RegisterResultConsumer and RegisterErrorConsumer receive
        // the outcome, and the result consumer also gets the phone number.
        SmsCodeRequest.requestSmsCode(phone, mActivityType, new RegisterResultConsumer(this, phone), new RegisterErrorConsumer(this));
    }

    /**
     * 注册请求验证码
     */
    private void getVerifyCodeForRigister(final String phone) {
        ContractApi contractApi = RequestUtils.getAuthRetrofit().create(ContractApi.class);
        showLoadingDialog();
        RxUtils.subscribeResponse(contractApi.registerByPhone(phone), result -> {
                    dismissLoading();
                    // The result has three meanings: null opens GetVerifyCodeActivity, true opens
                    // ErrorMsgActivity, and false offers WeChat login. The loading dialog is
                    // closed first in every case.
                    if (result == null)
                        startDestinationActivity(GetVerifyCodeActivity.class, phone);
                    else if (result)
                        startDestinationActivity(ErrorMsgActivity.class, phone);
                    else {
                        showWechatLoginDialog();
                    }
                }, throwable -> {
                    //failure
                    dismissLoading();
                    // An ApiException shows the server's message; any other error shows a fixed
                    // network hint.
                    if (throwable instanceof ApiException) {
                        ToastUtils.showToast(((ApiException) throwable).getErrorMsg());
                    } else {
                        ToastUtils.showToast("获取验证码失败，请检查网络连接");
                    }
                }
        );
    }

    /**
     * 弹出微信登录的提示对话框
     */
    private void showWechatLoginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("请使用微信登录")
                .setMessage("你的账号已在小程序注册过，请直接使用微信登录")
                .setPositiveButton("微信登录", (dialogInterface, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                    loginWithWechat();
                })
                .setNegativeButton("取消", (dialogInterface, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                    dialogInterface.dismiss();
                })
                .setCancelable(true);
        VdsAgent.showAlertDialogBuilder(dialog,dialog.show());

    }


    /**
     * 微信登录
     */
    void loginWithWechat() {
        // Without the WeChat app installed, it only shows a toast.
        if (!mWXAPI.isWXAppInstalled()) {
            ToastUtils.showToast("手机未安装微信，无法使用微信进行登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // WeChat echoes the state value back in its auth response, so the receiving side can match
        // the response to this request.
        req.scope = "snsapi_userinfo";
        req.state = "driver_min";
        mWXAPI.sendReq(req);
    }

    //向微信注册app
    private void regToWx() {
        // The same app id is used to create the API and to register the app; loginWithWechat
        // relies on mWXAPI being set here.
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        //注册接收广播
        WeChatRegisterReceiver receiver = new WeChatRegisterReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    final void startDestinationActivity(Class activityClass, String phone) {
        // This reuses the activity's own intent, so extras such as activity_type travel to the
        // next screen and only the class and the phone extra change. For example, a screen opened
        // with activity_type register still sees register.
        Intent intent = getIntent();
        intent.setClass(this, activityClass);
        intent.putExtra(RegisterOrForgetActivity.EXTRA_STR_PHONE, phone);
        startActivity(intent);
    }
}
