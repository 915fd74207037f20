/*
 * Handles the second step of phone binding. It collects a six-digit SMS code across six
 * one-character boxes and submits it together with the union id and phone taken from the Intent.
 * onCreate masks the phone, wires every box to this activity as both TextWatcher and key listener,
 * and then requests a code; a successful send starts a 60-second countdown. A verified code
 * returns a token and uid, which are saved as the current user before MainActivity replaces the
 * task. The OrmLite helper taken in onCreate is released in onDestroy.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api2.ContractApi;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import io.reactivex.functions.Consumer;

import java.sql.SQLException;

public class BindNextActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {
    private static String ARG_PHONE = "phone";
    private static String ARG_UNION_ID = "union_id";

    EditText mCodeEdit1;

    EditText mCodeEdit2;

    EditText mCodeEdit3;

    EditText mCodeEdit4;

    EditText mCodeEdit5;

    EditText mCodeEdit6;

    /**
     * Holds the boxes in order 1 to 6. Each box's tag holds its index in this array, and onKey
     * uses that index to find the previous box.
     */
    private EditText[] mCodeEdits;

    private OrmDBHelper mHelper;

    private String mPhone;

    TextView mPhoneText;

    TextView mSubmitButton;

    private String mUnionId;

    /**
     * While this is true, sendVerifyCode returns without making a request. That blocks both the
     * first send and reSendVerifyCode.
     */
    boolean mDisbaleVerifyCode = false;

    TextView mVerifyCodeButton;

    /**
     * Submit is enabled only when the trimmed boxes join to exactly six characters. For example,
     * five filled boxes give length 5, so the button stays disabled.
     */
    private void checkSubmitButton() {
        String verifyCode = getVerifyCode();
        if (verifyCode == null || verifyCode.length() != 6) {
            this.mSubmitButton.setEnabled(false);
        } else {
            this.mSubmitButton.setEnabled(true);
        }
    }

    private String getVerifyCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText text : this.mCodeEdits) {
            sb.append(text.getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * Reuses the stored UserInfo for this phone if one exists, otherwise creates a new one. It
     * then overwrites token, phone and uid and marks the user current before ActivityNavigator
     * records the login. A SQLException from the lookup propagates to the caller.
     */
    private void onLoginSuccess(String token, String uid, String phone) throws SQLException {
        UserInfo user = OrmDBUtil.getUser(this.mHelper, phone);
        if (user == null) {
            user = new UserInfo();
        }
        user.setToken(token);
        user.setPhone(phone);
        user.setUserId(uid);
        user.setIsCurrent(1);
        ActivityNavigator.onLoginSuccess(this, this.mHelper, user, true);
        startMainActivity();
    }

    private void sendVerifyCode() {
        if (!this.mDisbaleVerifyCode) {
            ContractApi contractApi = RequestUtils.getAuthRetrofit().create(ContractApi.class);
            // The loading dialog is shown before the request. Both callbacks dismiss it, but only
            // the success callback starts the countdown.
            showLoadingDialog();
            RxUtils.subscribeResponse(contractApi.sendVerificationCode(this.mPhone), new Consumer<JsonNode>() {
                @Override
                public void accept(JsonNode jsonNode) throws Exception {
                    BindNextActivity.this.startCountDown();
                    BindNextActivity.this.dismissLoading();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) throws Exception {
                    BindNextActivity.this.dismissLoading();
                    // An ApiException carries a server message, which is shown as is. Any other
                    // error is treated as a network failure.
                    if (th instanceof ApiException) {
                        ToastUtils.showToast(((ApiException) th).getErrorMsg());
                    } else {
                        ToastUtils.showToast("发送验证码失败，请检查网络连接");
                    }
                }
            });
        }
    }

    public static void start(Context context, String unionId, String phone) {
        Intent intent = new Intent(context, BindNextActivity.class);
        intent.putExtra(ARG_UNION_ID, unionId);
        intent.putExtra(ARG_PHONE, phone);
        context.startActivity(intent);
    }

    private void startCountDown() {
        // 60000 ms with 1000 ms ticks gives sixty one-second ticks.
        new BindNextCountDownTimer(this, 60000L, 1000L).start();
    }

    private void startMainActivity() {
        CmtApplication.getInstance().onStartup();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes the current task's activities, including this
        // bind flow, so Back from MainActivity cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps one character per box. Typing '7' into a box holding '3' gives '37'; the first
        // character is deleted, leaving '7', and the cursor moves to the end.
        if (editable.length() > 1) {
            editable.delete(0, 1);
            Selection.setSelection(editable, editable.length());
        }
        checkSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void doSubmit() {
        String verifyCode = getVerifyCode();
        // Only emptiness is checked here; the six-character rule is enforced through the submit
        // button's enabled state.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast("请输入手机验证码");
            return;
        }
        ContractApi contractApi = RequestUtils.getAuthRetrofit().create(ContractApi.class);
        showLoadingDialog();
        // The server checks the code against the union id and phone, and its response supplies the
        // token and uid passed to onLoginSuccess.
        RxUtils.subscribeResponse(contractApi.verifyCode(verifyCode, this.mUnionId, this.mPhone), new Consumer<JsonNode>() {
            @Override
            public void accept(JsonNode jsonNode) throws Exception {
                BindNextActivity.this.dismissLoading();
                String asText = jsonNode.get("token").asText(null);
                jsonNode.get("unionid").asText(null);
                BindNextActivity.this.onLoginSuccess(asText, jsonNode.get("uid").asText(null), BindNextActivity.this.mPhone);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                BindNextActivity.this.dismissLoading();
                if (th instanceof ApiException) {
                    ToastUtils.showToast(((ApiException) th).getErrorMsg());
                } else {
                    ToastUtils.showToast("绑定账号失败，请检查网络连接");
                }
            }
        });
    }

    @Override
    protected String getCurrentTitleName() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        setContentView(R.layout.activity_bind_next);
        ButterKnife.bind(this);
        this.mUnionId = getIntent().getStringExtra(ARG_UNION_ID);
        this.mPhone = getIntent().getStringExtra(ARG_PHONE);
        this.mCodeEdits = new EditText[]{this.mCodeEdit1, this.mCodeEdit2, this.mCodeEdit3, this.mCodeEdit4, this.mCodeEdit5, this.mCodeEdit6};
        // Without a phone there is nothing to send a code to, so the screen closes before any
        // listener is attached.
        if (TextUtils.isEmpty(this.mPhone)) {
            finish();
            return;
        }
        // Hides characters 3 to 6, so '13812345678' is shown as '138****5678'. substring(7) needs
        // the phone to have at least 7 characters.
        this.mPhoneText.setText(this.mPhone.substring(0, 3) + "****" + this.mPhone.substring(7));
        int i = 0;
        while (true) {
            EditText[] editTextArr = this.mCodeEdits;
            if (i < editTextArr.length) {
                // The tag must be set before any key can arrive, because onKey parses it as the
                // box index.
                editTextArr[i].setTag(Integer.valueOf(i));
                this.mCodeEdits[i].addTextChangedListener(this);
                this.mCodeEdits[i].setOnKeyListener(this);
                i++;
            } else {
                sendVerifyCode();
                return;
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only Delete is handled here. Other keys return false so the EditText processes them
        // normally.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            return false;
        }
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            // The Delete key-up is consumed as well, so only the ACTION_DOWN branch acts and one
            // press has one effect.
            return true;
        }
        int parseInt = Integer.parseInt(view.getTag().toString());
        EditText editText = (EditText) view;
        // Delete in an empty box moves focus back one box, or stays put in box 0. In a filled box
        // it clears the text, which fires onTextChanged and moves focus to the first empty box.
        if (editText.getText().toString().length() == 0) {
            if (parseInt > 0) {
                this.mCodeEdits[parseInt - 1].requestFocus();
            }
        } else {
            editText.setText("");
        }
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // After any edit in any box, focus jumps to the first empty box, scanning from box 0. If
        // all six boxes are filled, focus stays where it is.
        int index = 0;
        while (true) {
            EditText[] editTextArr = this.mCodeEdits;
            if (index < editTextArr.length) {
                EditText editText = editTextArr[index];
                String obj = editText.getText().toString();
                if (obj == null || obj.length() == 0) {
                    editText.requestFocus();
                    return;
                } else {
                    index++;
                }
            } else {
                return;
            }
        }
    }

    public void reSendVerifyCode() {
        // Goes through the same mDisbaleVerifyCode guard as the first send.
        sendVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper taken in onCreate, and nulling it keeps a repeated onDestroy from
        // releasing it twice.
        if (this.mHelper != null) {
            OpenHelperManager.releaseHelper();
            this.mHelper = null;
        }
    }
}
