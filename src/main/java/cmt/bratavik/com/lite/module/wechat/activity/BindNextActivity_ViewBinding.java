/*
 * Binds BindNextActivity's fields to views found in the given source view, wires two click
 * listeners, and undoes both on unbind. The constructor looks up the phone text, six code edit
 * boxes and two buttons. Clicking the verify-code button calls reSendVerifyCode, and clicking the
 * submit button calls doSubmit, each through its own listener. unbind may run only once.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class BindNextActivity_ViewBinding implements Unbinder {
    private BindNextActivity target;

    private View submitView;

    private View verifyCodeView;

    public BindNextActivity_ViewBinding(final BindNextActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout that
        // lacks any of these ids fails when binding rather than later.
        target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
        target.mCodeEdit1 = Utils.findRequiredViewAsType(source, R.id.code_edit1, "field 'mCodeEdit1'", EditText.class);
        target.mCodeEdit2 = Utils.findRequiredViewAsType(source, R.id.code_edit2, "field 'mCodeEdit2'", EditText.class);
        target.mCodeEdit3 = Utils.findRequiredViewAsType(source, R.id.code_edit3, "field 'mCodeEdit3'", EditText.class);
        target.mCodeEdit4 = Utils.findRequiredViewAsType(source, R.id.code_edit4, "field 'mCodeEdit4'", EditText.class);
        target.mCodeEdit5 = Utils.findRequiredViewAsType(source, R.id.code_edit5, "field 'mCodeEdit5'", EditText.class);
        target.mCodeEdit6 = Utils.findRequiredViewAsType(source, R.id.code_edit6, "field 'mCodeEdit6'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verify_code_button, "field 'mVerifyCodeButton' and method 'reSendVerifyCode'");
        target.mVerifyCodeButton = Utils.castView(view, R.id.verify_code_button, "field 'mVerifyCodeButton'", TextView.class);
        // The clickable views are kept so that unbind can detach their listeners after the target
        // fields are cleared.
        verifyCodeView = view;
        view.setOnClickListener(new BindNextSendCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'doSubmit'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        submitView = view;
        view.setOnClickListener(new BindNextSubmitClickListener(this, target));
    }

    @Override
    public void unbind() {
        BindNextActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneText = null;
        target.mCodeEdit1 = null;
        target.mCodeEdit2 = null;
        target.mCodeEdit3 = null;
        target.mCodeEdit4 = null;
        target.mCodeEdit5 = null;
        target.mCodeEdit6 = null;
        target.mVerifyCodeButton = null;
        target.mSubmitButton = null;

        // Clearing the listeners drops the references that the listeners hold to the activity and
        // to this binding.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
