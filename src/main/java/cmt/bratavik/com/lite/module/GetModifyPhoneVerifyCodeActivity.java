/*
 * Shows the modify-phone screen. It sets its layout and returns the modify_phone string as its
 * title.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class GetModifyPhoneVerifyCodeActivity extends BaseActivity {


    /**
     * Filled by GetModifyPhoneVerifyCodeActivity_ViewBinding from the new_phone, verify_code and
     * count_down views.
     */
    TextView mNewPhoneTv;
    EditText mVerifyCodeEt;
    TextView mCountDownTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_modify_phone_verify_code);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.modify_phone);
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void titleLeftBtnOnClick() {

    }

    void onConfirmClicked() {

    }
}
