/*
 * Binds WaybillCancelActivity's views: the constructor fills reasonGroup and attaches a
 * WaybillCancelClickListener to the submit button. unbind reverses both, and because it clears
 * target first, a second unbind throws IllegalStateException.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillCancelActivity_ViewBinding implements Unbinder {
  private WaybillCancelActivity target;

  /**
   * Kept so that unbind can detach the listener after the target has been released.
   */
  private View submitBtnView;

  public WaybillCancelActivity_ViewBinding(final WaybillCancelActivity target, View source) {
    this.target = target;

    View view;
    target.reasonGroup = Utils.findRequiredViewAsType(source, R.id.reason_group, "field 'reasonGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'doSubmit'");
    submitBtnView = view;
    view.setOnClickListener(new WaybillCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    WaybillCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonGroup = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
