/*
 * Lets the signed-in user change their password. Butter Knife fills the view fields and wires the
 * three show-password checkboxes and the confirm button, and one shared TextWatcher is attached to
 * all three inputs. setBtnState enables confirm only while every input has text. Confirm runs
 * changePwd, which checks the inputs locally, RSA-encrypts the token and passwords, shows a
 * loading dialog and sends the update on an io thread. The result goes to consumers on the main
 * thread.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

public class ChangePwdActivity extends BaseActivity {
    /**
     * Package-private so the generated binding can assign these; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    EditText mCheckNewPwdEt;
    Button mConfirm;
    CheckBox mConfirmPwdShow;
    CheckBox mCrtPwdShow;
    EditText mCurrentPwdEt;
    EditText mNewPwdEt;
    CheckBox mNewPwdShow;
    /**
     * One watcher instance serves all three password fields and is built with a reference to this
     * activity.
     */
    private TextWatcher mWatcher = new PwdTextWatcher(this);

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.modify_pwd);
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Must come after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.mCheckNewPwdEt.addTextChangedListener(this.mWatcher);
        this.mNewPwdEt.addTextChangedListener(this.mWatcher);
        this.mCurrentPwdEt.addTextChangedListener(this.mWatcher);
    }

    /**
     * Any one of the three being empty disables confirm. For example, current and new filled but
     * the repeat field empty gives a disabled button.
     */
    final void setBtnState() {
        if (TextUtils.isEmpty(this.mNewPwdEt.getText()) || TextUtils.isEmpty(this.mCheckNewPwdEt.getText()) || TextUtils.isEmpty(this.mCurrentPwdEt.getText())) {
            this.mConfirm.setEnabled(false);
        } else {
            this.mConfirm.setEnabled(true);
        }
    }

    /**
     * Checked shows the repeat field as plain text through HideReturnsTransformationMethod;
     * unchecked masks it again.
     */
    void changeConfirmPwdShow(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.mCheckNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.mCheckNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle as above, for the new-password field.
     */
    void changeNewPwdShow(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle, for the current-password field.
     */
    void changePwdShow(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.mCurrentPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.mCurrentPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Does nothing when no user is in session. Checks run in this order: empty current password,
     * new password rejected by CommonUtils.isValidPassword (shows a dialog), new and repeat
     * differ, new equals current. Each failure shows a message and stops before anything is
     * encrypted or sent.
     */
    private void changePwd() throws Exception {
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        if (userInfo != null) {
            final String token = userInfo.getToken();
            String currentPwdStr = this.mCurrentPwdEt.getText().toString();
            final String newPwdStr = this.mNewPwdEt.getText().toString();
            final String checkNewPwdStr = this.mCheckNewPwdEt.getText().toString();
            if (TextUtils.isEmpty(currentPwdStr)) {
                ToastUtils.showToast(getString(R.string.old_pwd_empty));
            } else if (CommonUtils.isValidPassword(newPwdStr)) {
                if (newPwdStr.equals(checkNewPwdStr)) {
                    // Example: current, new and repeat all equal to "abc123" pass the match check
                    // but stop here with a toast.
                    boolean isNewEqualCurrent = currentPwdStr.equals(newPwdStr);
                    if (isNewEqualCurrent) {
                        ToastUtils.showToast(getString(R.string.new_pwd_can_not_equal_old_pwd));
                        return;
                    }
                    // Reached only when every local check passes. The request below finishes
                    // asynchronously in ChangePwdConsumer or ChangePwdErrorConsumer.
                    // Token and passwords are RSA-encrypted before being sent
                    String tokenStr = RsaEncryptor.encrypt(token);
                    String currentPwdHash = RsaEncryptor.encrypt(currentPwdStr);
                    String newPwdHash = RsaEncryptor.encrypt(newPwdStr);
                    String checkNewPwdHash = RsaEncryptor.encrypt(checkNewPwdStr);
                    // The dialog is shown before subscribing; both consumers receive this
                    // activity.
                    showLoadingDialog();
                    // subscribeOn moves the request onto an io thread wherever it sits in the
                    // chain, and observeOn makes both consumers run on the main thread.
                    RequestUtils.getUcenterPasswordUpdateService().updatePassword(tokenStr, currentPwdHash, newPwdHash, checkNewPwdHash).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ChangePwdConsumer(this), new ChangePwdErrorConsumer(this));
                    return;
                }
                // Reached when the new password is valid but the repeat entry differs.
                ToastUtils.showToast(getString(R.string.pwd_not_equal));
            } else {
                DialogHelper.createTitledDialog(this, R.string.invalid_new_pwd_dialog_title, R.string.invalid_new_pwd_hint, R.string.ikown).show();
            }
        }
    }

    /**
     * Any exception from changePwd is logged and swallowed. An encryption failure therefore
     * happens before the dialog is shown and no request is sent.
     */
    void onConfirmClicked() {
        try {
            changePwd();
        } catch (Exception e) {
            Logger.errorWithThrowable(this.TAG, "got UnsupportedEncodingException when RSA data", e);
        }
    }
}
