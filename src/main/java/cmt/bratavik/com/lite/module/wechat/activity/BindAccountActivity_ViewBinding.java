/*
 * Wires BindAccountActivity's views by hand. The constructor finds the phone field and submit
 * button in the given root view, stores them on the activity and attaches a click listener built
 * with the activity. unbind undoes each of those steps.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    private View submitButtonView;

    public BindAccountActivity_ViewBinding(BindAccountActivity bindAccountActivity, View view) {
        this.target = bindAccountActivity;
        bindAccountActivity.mPhoneEdit = Utils.findRequiredViewAsType(view, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        // findRequiredView throws when the id is missing, so a layout without submit_button fails
        // here at bind time rather than later.
        View submitView = Utils.findRequiredView(view, R.id.submit_button, "field 'mSubmitButton' and method 'doSubmit'");
        bindAccountActivity.mSubmitButton = Utils.castView(submitView, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        this.submitButtonView = submitView;
        submitView.setOnClickListener(new BindAccountClickListener(this, bindAccountActivity));
    }

    @Override
    public void unbind() {
        BindAccountActivity bindAccountActivity = this.target;
        // target also serves as the bound flag. It is nulled on the first unbind, so a second
        // unbind throws IllegalStateException.
        if (bindAccountActivity != null) {
            this.target = null;
            bindAccountActivity.mPhoneEdit = null;
            bindAccountActivity.mSubmitButton = null;
            this.submitButtonView.setOnClickListener(null);
            this.submitButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
