/*
 * Screen where the user enters a new phone number. Confirm checks the number with
 * CommonUtils.isValidPhone and rejects one equal to the logged-in user's phone. Otherwise it shows
 * a loading dialog and requests an SMS code of type "mobile", passing the reply to
 * ModifyPhoneNextConsumer along with the new phone, and failures to ModifyPhoneErrorConsumer.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.SmsCodeRequest;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

// 修改手机号Activity
public class ModifyPhoneActivity extends BaseActivity {
    TextView mCurrentPhoneTv;
    ClearableEditText mPhoneEt;
    Button mConfirm;
    private String mCurrentPhone;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // Registered under "register", the same key GetVerifyCodeActivity uses.
        ActivityStack.getInstance().addActivity("register", this);
        initData();
    }

    void onConfirmClicked() {
        String phone = mPhoneEt.getText();
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtils.showToastRes(R.string.phone_invalid_hint);
        } else if (mCurrentPhone.equals(phone)) {
            ToastUtils.showToastRes(R.string.new_phone_old_phone_same);
        } else {
            getVerifyCode(phone);
        }
    }

    private void getVerifyCode(String phone) {
        showLoadingDialog();
        SmsCodeRequest.requestSmsCode(phone, "mobile", new ModifyPhoneNextConsumer(this, phone),
            new ModifyPhoneErrorConsumer(this));
    }

    private void initData() {
        //获得当前用户
        mCurrentPhone = UserSessionManager.getCurrentUser().getPhone();
        mCurrentPhoneTv.setText(getString(R.string.current_phone_hint, mCurrentPhone));
        mPhoneEt.setOnInputTextChangedListener(new ModifyPhoneTextWatcher(this));
    }

    @Override protected String getCurrentTitleName() {
        return getString(R.string.modify_phone);
    }

    @Override protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override protected void titleRightBtnOnClick() {

    }
}
