/*
 * Binds the question screen's views. The constructor looks up each required view in source by id,
 * assigns it to the activity's package-private fields and attaches a click listener to the confirm
 * button. unbind nulls those fields, detaches the listener and clears its own target. A second
 * unbind therefore throws IllegalStateException. Binding has to happen after the layout is
 * inflated, because a missing id makes Butter Knife's required lookups throw.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cmt.bratavik.com.lite.ui.view.SimpleViewPagerIndicator;

import com.chinawayltd.wlhy.hailuuo.R;

public class ForgetPwdQuestionActivity_ViewBinding implements Unbinder {
  private ForgetPwdQuestionActivity target;

  private View confirmView;

  public ForgetPwdQuestionActivity_ViewBinding(final ForgetPwdQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message if the id is missing or the view has
    // the wrong type.
    target.mPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mIndicator'", SimpleViewPagerIndicator.class);
    // A single lookup serves both the mConfirmBtn field and the OnConfirm click wiring.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'OnConfirm'");
    target.mConfirmBtn = butterknife.internal.Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // nulled.
    confirmView = view;
    // Clicks on the confirm button reach the activity through this listener, which is given both
    // the binding and the target.
    view.setOnClickListener(new ForgetPwdConfirmClickListener(this, target));
    target.mNetWorkHintView = butterknife.internal.Utils.findRequiredView(source, R.id.network_hint_view, "field 'mNetWorkHintView'");
    target.mNetworkHintTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.network_hint_text, "field 'mNetworkHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdQuestionActivity target = this.target;
    // The target is cleared on the first unbind, so a repeat call fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.mConfirmBtn = null;
    target.mNetWorkHintView = null;
    target.mNetworkHintTv = null;

    // Detaching the listener drops the reference that it holds to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
