/*
 * Screen that checks an SMS code sent to the phone given in the launching intent, for the flow
 * named in the same intent: "password", "mobile", or any other value, which keeps the register
 * title. Creating the screen starts a 60-second countdown right away, and tapping get-code
 * restarts it and requests a new SMS. Confirm RSA-encrypts the phone, and for "mobile" also the
 * session token, then calls verifyByCaptcha on the io scheduler and handles the results on the
 * main thread in the verify consumers. startSetPwdActivity sends the launching intent's extras
 * plus a ticket on to SetPwdActivity.
 */
package cmt.bratavik.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.SmsCodeRequest;
import cmt.bratavik.com.lite.api2.PasswordVerifyApi;
import cmt.bratavik.com.lite.module.password.SetPwdActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.CountdownTask;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;

//获取短信验证码Activity
public class GetVerifyCodeActivity extends BaseActivity {
    TextView mGetVerifyCodeBtn;
    TextView mPhoneTv;
    ClearableEditText mVerifyCodeEt;
    Button mConfirmBtn;
    TextView mInputTitle;

    public static final String EXTRA_STR_PHONE = "phone";
    /**
     * Read with getStringExtra; the code compares it against the strings "password" and "mobile".
     */
    public static final String EXTRA_INT_ACTIVITY_TYPE = "activity_type";

    String mPhone;
    String mActivityType;
    Timer mTimer;
    private String mTitle;
    /**
     * Receives the messages posted by each CountdownTask, and message 1 sent by stopTimer.
     */
    private Handler mHandler = new VerifyCodeHandler(this);
    private CharSequence mTitleHint;

    @Override protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override protected void titleRightBtnOnClick() {

    }

    private void initTitle() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra(EXTRA_STR_PHONE);
        // mActivityType must not be null: switching on a null String, and the equals call in
        // onCreate, both throw NullPointerException.
        mActivityType = intent.getStringExtra(EXTRA_INT_ACTIVITY_TYPE);

        //页面显示标题
        mTitle = getResources().getString(R.string.register);

        // fromHtml renders the markup in the hint resource with the phone filled in.
        mTitleHint = Html.fromHtml(getString(R.string.send_verify_code_hint, mPhone));
        //改变标题
        switch (mActivityType) {
            case "password":
                mTitle = getString(R.string.forget_pwd);
                break;
            case "mobile":
                mTitle = getString(R.string.modify_phone);
                break;
            default:
                break;
        }
    }

    private void initData() {
        mPhoneTv.setText(mTitleHint);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // mTitle is filled from the intent before super.onCreate, so getCurrentTitleName returns
        // it from the very start of creation.
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_verify_code);

        initData();

        //默认不可点击
        mGetVerifyCodeBtn.setEnabled(false);
        //设置倒计时
        mTimer = new Timer();
        // Delay 0 and period 1000 ms mean the task runs at once and then every second, with a
        // 60000 ms total handed to CountdownTask.
        mTimer.schedule(new CountdownTask(mHandler, 60000L), 0, 1000);
        // Registered under "register", the same key ModifyPhoneActivity uses in ActivityStack.
        ActivityStack.getInstance().addActivity("register", this);

        mVerifyCodeEt.setOnInputTextChangedListener(new VerifyCodeTextWatcher(this));

        if (mActivityType.equals("mobile")) {
            mInputTitle.setText(getString(R.string.new_phone_hint, mPhone));
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    void onClickConfirm() {
        try {
            // Any exception from encryption or from building the request is only logged. If
            // encryption throws, the loading dialog has not been shown yet.
            checkVerifyCode(mActivityType, mVerifyCodeEt.getText());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
        }
    }

    void onGetVerifyCodeClicked() {
        getVerifyCode();
    }

    // 校验短信验证码，修改手机号时附带加密后的 token
    private void checkVerifyCode(String type, String code) throws Exception {
        PasswordVerifyApi api = RequestUtils.getUcenterService();
        String token = null;
        // Only the modify-phone flow sends an encrypted token; every other type passes null.
        if ("mobile".equals(type)) {
            token = RsaEncryptor.encrypt(UserSessionManager.getToken());
        }
        String encryptedPhone = RsaEncryptor.encrypt(mPhone);
        showLoadingDialog();
        api.verifyByCaptcha(type, encryptedPhone, code, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VerifyCodeSuccessConsumer(this), new VerifyCodeErrorConsumer(this));
    }

    private void getVerifyCode() {
        // The button is disabled and the countdown restarted before the SMS request is sent.
        showLoadingDialog();
        // 设置60秒倒计时，不能点击
        mGetVerifyCodeBtn.setEnabled(false);
        //设置计时器
        mTimer = new Timer();
        mTimer.schedule(new CountdownTask(mHandler, 60000L), 0, 1000);
        //获取验证码
        SmsCodeRequest.requestSmsCode(mPhone, mActivityType, new VerifyCodeResultConsumer(this),
            new SendCodeErrorConsumer(this));
    }

    final void startSetPwdActivity(String ticket) {
        // The launching intent is reused, so its phone and activity-type extras reach
        // SetPwdActivity together with the ticket.
        Intent intent = getIntent();
        intent.setClass(GetVerifyCodeActivity.this, SetPwdActivity.class);
        intent.putExtra("ticket", ticket);
        startActivity(intent);
    }

    final void stopTimer() {
        // Does nothing when no timer was created; otherwise cancel stops further CountdownTask
        // runs, and message 1 is then sent to the handler.
        if (mTimer != null) {
            mTimer.cancel();
            mHandler.sendEmptyMessage(1);
        }
    }
}
