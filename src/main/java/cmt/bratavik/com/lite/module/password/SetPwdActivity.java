/*
 * Last step of both registration and password recovery, where the user enters a new password
 * twice. The "activity_type" extra ("register" or "password") sets the title, the labels and
 * hints, and which request onConfirmClick sends. Both paths run checkPwd, RSA-encrypt the ticket
 * and the password, show the loading dialog and subscribe on the io scheduler. Results come back
 * on the main thread to the response, error and finish handlers. One shared TextWatcher keeps
 * confirm enabled only while both fields are non-empty.
 */
package cmt.bratavik.com.lite.module.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class SetPwdActivity extends BaseActivity {

    /**
     * Intent extra key that AnswerCallback uses to pass the ticket.
     */
    public static final String EXTRA_STR_TICKET = "ticket";
    CheckBox mPwdShow;
    CheckBox mNewPwdShow;
    EditText mCheckPwdEt;
    EditText mPwdInput;
    Button mConfirm;
    TextView mCheckPwdTextRow;
    TextView mSetPwdTextRow;
    private String mTicket;
    private String mTitle;
    private String mActivityType;
    /**
     * Shared by both EditTexts, so an edit in either one re-evaluates the button through
     * setBtnState.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle runs before super.onCreate, so mActivityType and mTitle are already set if the
        // base class asks for getCurrentTitleName during its own onCreate.
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Uses the same "register" key that ForgetPwdQuestionActivity uses in ActivityStack.
        ActivityStack.getInstance().addActivity("register", this);
        initData();
        // initView touches the bound views, so it has to run after setContentView.
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        mTicket = intent.getStringExtra(EXTRA_STR_TICKET);
    }

    private void initView() {
        mCheckPwdEt.addTextChangedListener(mWatcher);
        mPwdInput.addTextChangedListener(mWatcher);

        // Requires activity_type: a String switch on null throws NullPointerException. A value
        // that matches neither case leaves the layout's texts and hints unchanged.
        switch (mActivityType) {
            case "register":
                // Registration keeps the texts that the layout defines.
                break;
            case "password":
                mSetPwdTextRow.setText(R.string.new_pwd);
                mCheckPwdTextRow.setText(R.string.confirm_new_pwd);
                mPwdInput.setHint(R.string.plz_set_new_pwd);
                mCheckPwdEt.setHint(R.string.plz_input_new_pwd_again);
                break;
        }
    }

    private void initTitle() {
        mActivityType = getIntent().getStringExtra("activity_type");
        // With a value that matches neither case, mTitle stays null.
        switch (mActivityType) {
            case "register":
                mTitle = getResources().getString(R.string.register);
                break;
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                break;
        }
    }

    private boolean checkPwd() {
        String pwd = mPwdInput.getText().toString();
        String checkPwd = mCheckPwdEt.getText().toString();
        // The rule check comes first and shows a dialog. The equality check runs only for a valid
        // password and shows a toast, so two valid but different entries produce just the toast.
        if (!CommonUtils.isValidPassword(pwd)) {
            DialogHelper.createTitledDialog(this, R.string.pwd_not_match_rule, R.string.invalidPwdHint, R.string.ikown).show();
            return false;

        } else if (!pwd.equals(checkPwd)) {
            ToastUtils.showToast(getString(R.string.pwd_not_same_hint));
            return false;
        }
        return true;
    }

    private void setPwd() throws Exception {

        String pwd = mPwdInput.getText().toString();
        if (checkPwd()) {
            // Encryption runs only after checkPwd passes. An exception here propagates to
            // onConfirmClick before the loading dialog is shown.
            String ticketStr = RsaEncryptor.encrypt(mTicket);
            String passwordHashStr = RsaEncryptor.encrypt(pwd);
            showLoadingDialog();
            // subscribeOn moves the network call off the main thread, and observeOn delivers the
            // result, the error and completion back on the main thread so the handlers can touch
            // views.
            RequestUtils.getUcenterSettingsService().setPasswordAfterRegister(ticketStr, passwordHashStr)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SetPwdResponseConsumer(this),
                            new SetPwdRegisterErrorConsumer(this), new SetPwdRegisterFinishAction(this));
        }
    }

    private void resetPwd() throws Exception {
        String pwd = mPwdInput.getText().toString();
        if (checkPwd()) {
            String ticketStr = RsaEncryptor.encrypt(mTicket);
            String passwordHashStr = RsaEncryptor.encrypt(pwd);
            showLoadingDialog();
            // Same flow as setPwd, but it calls the profile service's setPassword and uses the
            // change-password handlers.
            RequestUtils.getUcenterProfileService().setPassword(ticketStr
                    , passwordHashStr).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ChangePwdResultConsumer(this), new SetPwdChangeErrorConsumer(this),
                            new SetPwdChangeFinishAction(this));
        }

    }

    final void setBtnState() {
        // TextUtils.isEmpty is true for null or zero length, so a field that holds only spaces
        // still counts as filled.
        if (TextUtils.isEmpty(mCheckPwdEt.getText()) || TextUtils.isEmpty(mPwdInput.getText())) {
            mConfirm.setEnabled(false);
        } else {
            mConfirm.setEnabled(true);
        }
    }


    @Override
    protected void titleLeftBtnOnClick() {
        this.finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    /**
     * Wired to the pwdShow checkbox. HideReturnsTransformationMethod shows mPwdInput as plain
     * text, and PasswordTransformationMethod masks it again.
     */
    void changePwdShow(CompoundButton button, boolean isShow) {
        if (isShow) {
            mPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    /**
     * Wired to the newPwdShow checkbox and toggles masking on the confirmation field mCheckPwdEt.
     */
    void changeNewPwdShow(CompoundButton button, boolean isShow) {
        if (isShow) {
            mCheckPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mCheckPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    void onConfirmClick() {
        // An activity_type that matches neither case makes the click do nothing.
        switch (mActivityType) {
            case "password":
                try {
                    resetPwd();
                } catch (Exception e) {
                    // Every Exception from the encryption or request setup is caught, whatever its
                    // type, logged with this message and otherwise ignored.
                    Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
                }
                break;
            case "register":
                try {
                    setPwd();
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
                }
                break;
        }
    }
}
