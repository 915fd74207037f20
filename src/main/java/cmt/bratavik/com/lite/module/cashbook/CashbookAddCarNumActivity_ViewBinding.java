package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

public class CashbookAddCarNumActivity_ViewBinding implements Unbinder {
  private CashbookAddCarNumActivity target;

  private View viewScanBtn;

  private View viewConfirm;

  /**
   * Both clickable views are kept in fields so unbind can detach their listeners.
   */
  public CashbookAddCarNumActivity_ViewBinding(final CashbookAddCarNumActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = c_2.b(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mCarNum = c_2.b(source, R.id.carnum, "field 'mCarNum'", EditText.class);
    target.mOrgName = c_2.b(source, R.id.orgName, "field 'mOrgName'",
        TextView.class);
    view = c_2.a(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = c_2.a(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    viewScanBtn = view;
    view.setOnClickListener(new ScanBtnClickListener(this, target));
    view = c_2.a(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = c_2.a(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashbookAddCarNumActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mCarNum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from holding this binding and the activity after
    // unbinding.
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
