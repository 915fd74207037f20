/*
 * Binds ModifyPhoneActivity's current-phone text, phone input and confirm button by id, throwing
 * if any is missing or of the wrong type, and sends confirm clicks through
 * ModifyPhoneConfirmListener to onConfirmClicked. unbind nulls the three fields and removes the
 * listener.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

import com.chinawayltd.wlhy.hailuuo.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    private View confirmView;

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        target.mCurrentPhoneTv = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'mCurrentPhoneTv'",
            TextView.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'",
            ClearableEditText.class);
        View view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new ModifyPhoneConfirmListener(this, target));
    }

    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind fails at the check above
        // instead of touching the fields again.
        this.target = null;

        target.mCurrentPhoneTv = null;
        target.mPhoneEt = null;
        target.mConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
