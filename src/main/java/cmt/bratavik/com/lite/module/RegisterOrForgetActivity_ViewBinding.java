/*
 * Binds the phone input and the next button of RegisterOrForgetActivity, and attaches a click
 * listener to the button. It keeps the button so unbind can remove that listener; unbind also
 * clears both fields and throws on a second call.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

import com.chinawayltd.wlhy.hailuuo.R;

public class RegisterOrForgetActivity_ViewBinding implements Unbinder {
  private RegisterOrForgetActivity target;

  private View nextView;

  public RegisterOrForgetActivity_ViewBinding(final RegisterOrForgetActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneET'", ClearableEditText.class);
    // The next button is looked up once and used both for the mNextBtn field, cast to Button, and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onClickNext'");
    target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", Button.class);
    nextView = view;
    view.setOnClickListener(new RegisterNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    RegisterOrForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneET = null;
    target.mNextBtn = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
