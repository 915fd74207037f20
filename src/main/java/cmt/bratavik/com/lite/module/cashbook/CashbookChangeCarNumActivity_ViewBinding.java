/*
 * Binds the activity's view fields from the layout and wires four click handlers, for scan,
 * cancel, confirm and add, to the activity. It keeps each clickable view so that unbind can detach
 * its listener. unbind nulls every bound field and listener and rejects a second call.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

public class CashbookChangeCarNumActivity_ViewBinding implements Unbinder {
  private CashbookChangeCarNumActivity target;

  private View scanBtnView;
  private View cancelView;
  private View confirmView;
  private View addBtnView;

  public CashbookChangeCarNumActivity_ViewBinding(final CashbookChangeCarNumActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // is of another type.
    target.mCarnumEt = Utils.findRequiredViewAsType(source, R.id.carnumEt, "field 'mCarnumEt'", EditText.class);
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);

    // Clickable views are looked up once and kept in a field so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    scanBtnView = view;
    view.setOnClickListener(new ScanQrcodeClickListener(this, target));

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mCrtOrgName = Utils.findRequiredViewAsType(source, R.id.crtOrgName, "field 'mCrtOrgName'", TextView.class);
    target.mCarnumRv = Utils.findRequiredViewAsType(source, R.id.carnumRv, "field 'mCarnumRv'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'clickCancelBtn'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new ViewClickListener(this, target));

    target.mOrginfoView = Utils.findRequiredViewAsType(source, R.id.orginfoView, "field 'mOrginfoView'", LinearLayout.class);
    target.mAddView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'mAddView'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'addNewCarnum'");
    target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", LinearLayout.class);
    addBtnView = view;
    view.setOnClickListener(new AddCarnumClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashbookChangeCarNumActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarnumEt = null;
    target.mCarnum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mTablayout = null;
    target.mCrtOrgName = null;
    target.mCarnumRv = null;
    target.mCancel = null;
    target.mConfirm = null;
    target.mOrginfoView = null;
    target.mAddView = null;
    target.mAddBtn = null;

    // Removing the listeners drops each view's link back to the activity, which every listener
    // object received through its constructor.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
