/*
 * Binding for GetVerifyCodeActivity. The constructor finds five views by id in the source view,
 * assigns them to the activity's fields, and puts click listeners on the get-code and confirm
 * views. Each lookup throws if the id is missing or has the wrong type, and the error message
 * names the field. unbind reverses all of this once; a second call throws IllegalStateException
 * because target is already null.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

import com.chinawayltd.wlhy.hailuuo.R;

public class GetVerifyCodeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null marks the bindings as released.
     */
    private GetVerifyCodeActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's fields are cleared.
     */
    private View getVerifyCodeView;

    private View confirmView;

    public GetVerifyCodeActivity_ViewBinding(final GetVerifyCodeActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mGetVerifyCodeBtn' and method 'onGetVerifyCodeClicked'");
        target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code, "field 'mGetVerifyCodeBtn'", TextView.class);
        getVerifyCodeView = view;
        // The listener gets both this binding and the activity, so clicks reach the activity's
        // handler.
        view.setOnClickListener(new GetVerifyCodeClickListener(this, target));
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCodeEt'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onClickConfirm'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));
        target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'mInputTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GetVerifyCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGetVerifyCodeBtn = null;
        target.mPhoneTv = null;
        target.mVerifyCodeEt = null;
        target.mConfirmBtn = null;
        target.mInputTitle = null;

        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
