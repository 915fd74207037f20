/*
 * Connects MainActivity to its layout. The constructor finds the view pager, the five bottom menu
 * views and the not-verified image in the root view and stores them in the activity's fields. It
 * gives each menu view its own click listener and keeps a reference to that view. unbind reverses
 * this: it nulls the activity's fields, removes the listeners and drops the references, and a
 * second call throws.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.main.widget.CustomViewPager;

import com.chinawayltd.wlhy.hailuuo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The menu views are kept here because unbind nulls the activity's fields yet still has to
   * remove each view's listener.
   */
  private View menuBillView;

  private View menuOrderView;

  private View menuQrView;

  private View menuServiceView;

  private View menuMeView;

  /**
   * source is the root view searched by id. Each lookup fails when the id is missing or the view
   * has the wrong type, and the quoted string names the field in that error.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    // One variable is reused for each menu: find the view, cast it into the activity field, keep
    // it for unbind, then attach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.menu_bill, "field 'mMenuBill' and method 'onViewClicked'");
    target.mMenuBill = Utils.castView(view, R.id.menu_bill, "field 'mMenuBill'", TextView.class);
    menuBillView = view;
    // Each menu listener gets both this binding and the target activity.
    view.setOnClickListener(new MenuBillClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_order, "field 'mMenuOrder' and method 'onViewClicked'");
    target.mMenuOrder = Utils.castView(view, R.id.menu_order, "field 'mMenuOrder'", TextView.class);
    menuOrderView = view;
    view.setOnClickListener(new MenuOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_qr, "field 'mMenuQr' and method 'onViewClicked'");
    target.mMenuQr = Utils.castView(view, R.id.menu_qr, "field 'mMenuQr'", ImageView.class);
    menuQrView = view;
    view.setOnClickListener(new MenuQrClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_service, "field 'mMenuService' and method 'onViewClicked'");
    target.mMenuService = Utils.castView(view, R.id.menu_service, "field 'mMenuService'", TextView.class);
    menuServiceView = view;
    view.setOnClickListener(new MenuServiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_me, "field 'mMenuMe' and method 'onViewClicked'");
    target.mMenuMe = Utils.castView(view, R.id.menu_me, "field 'mMenuMe'", TextView.class);
    menuMeView = view;
    view.setOnClickListener(new MenuMeClickListener(this, target));
    // mNotVerify has no listener, so unbind only clears its field.
    target.mNotVerify = Utils.findRequiredViewAsType(source, R.id.menu_not_verify, "field 'mNotVerify'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMenuBill = null;
    target.mMenuOrder = null;
    target.mMenuQr = null;
    target.mMenuService = null;
    target.mMenuMe = null;
    target.mNotVerify = null;

    // Removing the listeners drops the views' references to this binding and the activity.
    menuBillView.setOnClickListener(null);
    menuBillView = null;
    menuOrderView.setOnClickListener(null);
    menuOrderView = null;
    menuQrView.setOnClickListener(null);
    menuQrView = null;
    menuServiceView.setOnClickListener(null);
    menuServiceView = null;
    menuMeView.setOnClickListener(null);
    menuMeView = null;
  }
}
