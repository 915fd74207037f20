/*
 * Shows an error screen whose title and message depend on the "activity_type" intent extra
 * ("password", "register" or "mobile"), using the "phone" extra as display and format text.
 * initTitle runs before super.onCreate, so mTitle is set before BaseActivity's setup runs.
 * initData fills the bound views after setContentView. Leaving the screen returns to login.
 */
package cmt.bratavik.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityStack;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ErrorMsgActivity extends BaseActivity {
    TextView mPhoneTv;

    TextView mMsg;

    private String mTitle;

    private CharSequence mHint;

    private String mPhone;

    private String mActivityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_msg);
        initData();
    }

    private void initData() {
        mPhoneTv.setText(mPhone);
        // For "password" and "register" the phone text is hidden with INVISIBLE, which keeps its
        // layout space, and VdsAgent is told of the change.
        if (mActivityType.equals("password") || mActivityType.equals("register")) {
            mPhoneTv.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mPhoneTv, View.INVISIBLE);
        }
        mMsg.setText(mHint);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    private void initTitle() {
        mPhone = getIntent().getStringExtra("phone");
        mActivityType = getIntent().getStringExtra("activity_type");
        // An unmatched type leaves mTitle and mHint null. For "register" and "mobile" the phone
        // number fills the format slot of the hint string.
        switch (mActivityType) {
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                mHint = getString(R.string.question_error_hint);
                break;
            case "register":
                mTitle = getResources().getString(R.string.register);
                mHint = getString(R.string.account_exist_hint, mPhone);
                break;
            case "mobile":
                mTitle = getString(R.string.modify_phone);
                mHint = getString(R.string.new_phone_hint, mPhone);
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the "register" activities through ActivityStack, then opens LoginActivity and
        // closes this screen, so back never returns to the flow that failed.
        ActivityStack.getInstance().finishActivities("register");
        startActivity(new Intent(ErrorMsgActivity.this, LoginActivity.class));
        finish();
    }
}
