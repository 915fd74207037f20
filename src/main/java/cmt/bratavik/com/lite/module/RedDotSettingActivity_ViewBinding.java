/*
 * Binds the two toggle buttons of RedDotSettingActivity to its fields and attaches a
 * checked-change listener to each. unbind clears the fields and removes both listeners, and it
 * throws if the bindings were already cleared.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class RedDotSettingActivity_ViewBinding implements Unbinder {
  private RedDotSettingActivity target;

  private View msgToggleView;

  private View collectPaymentToggleView;

  public RedDotSettingActivity_ViewBinding(final RedDotSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: the view is found once, cast to
    // ToggleButton for the field, and then used as a CompoundButton for the listener.
    view = Utils.findRequiredView(source, R.id.msg_toggle, "field 'mMsgToggle' and method 'onMsgChecked'");
    // castView throws if the view is not a ToggleButton, and names the field in the message.
    target.mMsgToggle = Utils.castView(view, R.id.msg_toggle, "field 'mMsgToggle'", ToggleButton.class);
    msgToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RedDotMsgCheckedListener(this, target));
    view = Utils.findRequiredView(source, R.id.collect_payment_toggle, "field 'mCollectPaymentToggle' and method 'onPaymentChecked'");
    target.mCollectPaymentToggle = Utils.castView(view, R.id.collect_payment_toggle, "field 'mCollectPaymentToggle'", ToggleButton.class);
    collectPaymentToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RedDotPaymentCheckedListener(this, target));
  }

  @Override
  public void unbind() {
    RedDotSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail with IllegalStateException.
    this.target = null;

    target.mMsgToggle = null;
    target.mCollectPaymentToggle = null;

    ((CompoundButton) msgToggleView).setOnCheckedChangeListener(null);
    msgToggleView = null;
    ((CompoundButton) collectPaymentToggleView).setOnCheckedChangeListener(null);
    collectPaymentToggleView = null;
  }
}
