/*
 * Binds SetPwdActivity's views: two CheckBoxes whose checked-change listeners toggle password
 * masking, the two password EditTexts, the confirm button with its click listener, and two label
 * TextViews. The constructor assigns each view to the activity's package-private fields after a
 * required lookup by id. The three views that carry listeners are also kept here, so unbind can
 * detach them after it nulls the activity's fields. unbind clears the target first, so a second
 * call throws IllegalStateException. The CheckBoxes are cast to CompoundButton because the
 * checked-change setter is declared there.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.chinawayltd.wlhy.hailuuo.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View pwdShowView;

  private View newPwdShowView;

  private View confirmView;

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error message says which binding
    // failed when the id is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.pwdShow, "field 'mPwdShow' and method 'changePwdShow'");
    target.mPwdShow = butterknife.internal.Utils.castView(view, R.id.pwdShow, "field 'mPwdShow'", CheckBox.class);
    // Kept so unbind can remove the checked-change listener after mPwdShow has been nulled.
    pwdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new PwdVisibilityToggleListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.newPwdShow, "field 'mNewPwdShow' and method 'changeNewPwdShow'");
    target.mNewPwdShow = butterknife.internal.Utils.castView(view, R.id.newPwdShow, "field 'mNewPwdShow'", CheckBox.class);
    // Same reason as pwdShowView, for the confirmation-field checkbox.
    newPwdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new NewPwdVisibilityToggleListener(this, target));
    // findRequiredViewAsType does the lookup and the typed cast in one step, and throws on a
    // missing id or a type mismatch.
    target.mCheckPwdEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pwd_check, "field 'mCheckPwdEt'", EditText.class);
    target.mPwdInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'mPwdInput'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = butterknife.internal.Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    // Retained for unbind, as with the two checkboxes.
    confirmView = view;
    // The confirm click reaches onConfirmClick through this listener.
    view.setOnClickListener(new SetPwdConfirmClickListener(this, target));
    target.mSetPwdTextRow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_pwd_content, "field 'mSetPwdTextRow'", TextView.class);
    target.mCheckPwdTextRow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.check_new_pwd, "field 'mCheckPwdTextRow'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdShow = null;
    target.mNewPwdShow = null;
    target.mCheckPwdEt = null;
    target.mPwdInput = null;
    target.mConfirm = null;
    target.mSetPwdTextRow = null;
    // The activity fields are nulled first, and the listeners are then detached through the views
    // that this binding retained.
    target.mCheckPwdTextRow = null;

    ((CompoundButton) pwdShowView).setOnCheckedChangeListener(null);
    pwdShowView = null;
    ((CompoundButton) newPwdShowView).setOnCheckedChangeListener(null);
    newPwdShowView = null;
    // Detaching the listener drops its reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
