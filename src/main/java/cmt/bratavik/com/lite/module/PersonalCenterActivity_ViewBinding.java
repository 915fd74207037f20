/*
 * Attaches a click listener to the modify_phone view of PersonalCenterActivity and keeps that view
 * so unbind can remove the listener. No fields of the activity are bound.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  private View modifyPhoneView;

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no modify_phone view; the quoted text appears only in that error.
    view = Utils.findRequiredView(source, R.id.modify_phone, "method 'onModifyPhoneClicked'");
    modifyPhoneView = view;
    view.setOnClickListener(new PersonalModifyPhoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is now null, a second unbind throws.
    this.target = null;


    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
  }
}
