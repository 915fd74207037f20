/*
 * Binds ChangePwdActivity to its layout. The constructor assigns the three password EditTexts. For
 * each checkbox and the confirm button it finds the view once, stores it as a typed field on the
 * activity, and keeps the raw view so unbind can later remove the listener it attached. unbind
 * clears every activity field and listener, and may be called only once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;
    /**
     * Raw view references, kept only so unbind can detach the listeners attached in the
     * constructor.
     */
    private View crtPwdShowView;
    private View newPwdShowView;
    private View confirmPwdShowView;
    private View confirmView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;
        target.mCurrentPwdEt = Utils.findRequiredViewAsType(source, R.id.current_pwd, "field 'mCurrentPwdEt'", EditText.class);
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdEt'", EditText.class);
        target.mCheckNewPwdEt = Utils.findRequiredViewAsType(source, R.id.check_new_pwd, "field 'mCheckNewPwdEt'", EditText.class);
        // findRequiredView followed by castView fills the typed field and reuses the same view for
        // the listener. A missing id or a wrong view type throws with the given description.
        View view = Utils.findRequiredView(source, R.id.crtPwdShow, "field 'mCrtPwdShow' and method 'changePwdShow'");
        target.mCrtPwdShow = Utils.castView(view, R.id.crtPwdShow, "field 'mCrtPwdShow'", CheckBox.class);
        this.crtPwdShowView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new ChangePwdShowCheckedListener(this, target));
        view = Utils.findRequiredView(source, R.id.newPwdShow, "field 'mNewPwdShow' and method 'changeNewPwdShow'");
        target.mNewPwdShow = Utils.castView(view, R.id.newPwdShow, "field 'mNewPwdShow'", CheckBox.class);
        this.newPwdShowView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new ChangeNewPwdCheckedListener(this, target));
        view = Utils.findRequiredView(source, R.id.confirmPwdShow, "field 'mConfirmPwdShow' and method 'changeConfirmPwdShow'");
        target.mConfirmPwdShow = Utils.castView(view, R.id.confirmPwdShow, "field 'mConfirmPwdShow'", CheckBox.class);
        this.confirmPwdShowView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new ChangeConfirmPwdCheckedListener(this, target));
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        this.confirmView = view;
        // The confirm button gets a click listener instead of a checked-change listener.
        view.setOnClickListener(new ChangePwdConfirmClickListener(this, target));
    }

    @Override
    public void unbind() {
        ChangePwdActivity changePwdActivity = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (changePwdActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        changePwdActivity.mCurrentPwdEt = null;
        changePwdActivity.mNewPwdEt = null;
        changePwdActivity.mCheckNewPwdEt = null;
        changePwdActivity.mCrtPwdShow = null;
        changePwdActivity.mNewPwdShow = null;
        changePwdActivity.mConfirmPwdShow = null;
        changePwdActivity.mConfirm = null;
        ((CompoundButton) this.crtPwdShowView).setOnCheckedChangeListener(null);
        this.crtPwdShowView = null;
        ((CompoundButton) this.newPwdShowView).setOnCheckedChangeListener(null);
        this.newPwdShowView = null;
        ((CompoundButton) this.confirmPwdShowView).setOnCheckedChangeListener(null);
        this.confirmPwdShowView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
