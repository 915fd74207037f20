/*
 * Attaches the three text views of GetModifyPhoneVerifyCodeActivity from the source view and sends
 * confirm clicks to onConfirmClicked. unbind reverses both.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class GetModifyPhoneVerifyCodeActivity_ViewBinding implements Unbinder {
  private GetModifyPhoneVerifyCodeActivity target;

  private View confirmView;

  public GetModifyPhoneVerifyCodeActivity_ViewBinding(final GetModifyPhoneVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNewPhoneTv = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhoneTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCodeEt'", EditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownTv'", TextView.class);
    // The confirm view is not stored on the activity. It is kept only in confirmView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetModifyPhoneVerifyCodeActivity target = this.target;
    // Unbinding works once; a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPhoneTv = null;
    target.mVerifyCodeEt = null;
    target.mCountDownTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
