/*
 * Binds the phone and message TextViews from ErrorMsgActivity's layout into its fields, and clears
 * them on unbind.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class ErrorMsgActivity_ViewBinding implements Unbinder {
  private ErrorMsgActivity target;

  public ErrorMsgActivity_ViewBinding(ErrorMsgActivity target, View source) {
    this.target = target;

    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorMsgActivity target = this.target;
    // A second unbind throws, because the first call nulls target; clearing the fields releases
    // the activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mMsg = null;
  }
}
