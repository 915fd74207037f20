/*
 * Handles the first step of binding a phone number to an account identified by a union id. start()
 * puts the union id into the Intent, and onCreate reads it back and enables the submit button only
 * while the phone field holds 11 characters. doSubmit checks that the number is valid and then
 * passes the union id and phone to BindNextActivity.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class BindAccountActivity extends BaseActivity {
    /**
     * Extra key shared by start() and onCreate. Both must use the same key for mUnionId to arrive.
     */
    private static String ARG_UNION_ID = "union_id";

    EditText mPhoneEdit;

    TextView mSubmitButton;

    private String mUnionId;

    /**
     * Disables submit and switches to the greyed background. Enabling is done inline in the text
     * watcher, which uses the primary background instead.
     */
    private void disbaleSubmitButton() {
        this.mSubmitButton.setEnabled(false);
        this.mSubmitButton.setBackgroundResource(R.drawable.bg_round_disable);
    }

    public static void start(Context context, String unionId) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra(ARG_UNION_ID, unionId);
        context.startActivity(intent);
    }

    public void doSubmit() {
        String phone = this.mPhoneEdit.getText().toString();
        // The text watcher only checks for 11 characters, so this content check is still needed
        // before leaving the screen.
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
            return;
        }
        BindNextActivity.start(this, this.mUnionId, phone);
    }

    @Override
    protected String getCurrentTitleName() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        this.mUnionId = getIntent().getStringExtra(ARG_UNION_ID);
        this.mPhoneEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String phone = BindAccountActivity.this.mPhoneEdit.getText().toString();
                // Exactly 11 characters enables submit, while 10 or 12 disables it. The button
                // state is recomputed after every edit.
                if (phone == null || phone.length() != 11) {
                    BindAccountActivity.this.disbaleSubmitButton();
                } else {
                    BindAccountActivity.this.mSubmitButton.setEnabled(true);
                    BindAccountActivity.this.mSubmitButton.setBackgroundResource(R.drawable.bg_round_primary);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
}
