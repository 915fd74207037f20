/*
 * Binds the layout's views into the activity's fields by resource id and wires the scan and
 * confirm buttons to the activity's scanQrcode and onConfirmClick through click listeners. unbind
 * reverses this by clearing the fields and detaching the listeners.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

public class CashbookAddCarNumActivity_ViewBinding implements Unbinder {
  private CashbookAddCarNumActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewScanBtn;

  private View viewConfirm;

  public CashbookAddCarNumActivity_ViewBinding(final CashbookAddCarNumActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarNum'", EditText.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'",
        TextView.class);
    // The description string goes into the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    viewScanBtn = view;
    view.setOnClickListener(new CashbookAddCarNumScanQrcodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashbookAddCarNumActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mCarNum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mConfirm = null;

    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
