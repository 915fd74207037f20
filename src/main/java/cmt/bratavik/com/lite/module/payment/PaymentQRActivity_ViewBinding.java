/*
 * Looks up PaymentQRActivity's TabLayout and ViewPager in a source view and stores them in its
 * fields. unbind nulls both fields and throws if it is called a second time.
 */
package cmt.bratavik.com.lite.module.payment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

public class PaymentQRActivity_ViewBinding implements Unbinder {
  private PaymentQRActivity target;

  public PaymentQRActivity_ViewBinding(PaymentQRActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mToolbarTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaymentQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTab = null;
    target.mViewPager = null;
  }
}
