/*
 * ButterKnife binding for CashbookAddActivity. The constructor looks up each required view in
 * source, stores it in the activity's package-private fields, and attaches click listeners to the
 * scan button, the car row and the address, time, amount, remark and save views. The clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. unbind
 * clears the activity's fields and the listeners, and it may run only once.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  private CashbookAddActivity target;

  private View scanBtnView;
  private View carnumView;
  private View addressContainer;
  private View timeContainer;
  private View amountContainer;
  private View remarkContainer;
  private View saveBtn;

  public CashbookAddActivity_ViewBinding(final CashbookAddActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the description string names the
    // field for that error.
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    // A view that has both a field and a click method is found once as a plain View, cast for the
    // field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    scanBtnView = view;
    view.setOnClickListener(new AddScanQrcodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView' and method 'changeCarnum'");
    target.mCarnumView = view;
    carnumView = view;
    view.setOnClickListener(new ChangeCarnumClickListener(this, target));
    target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
    target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
    target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'", AddPhotoView.class);
    view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
    target.mAddressContainer = view;
    addressContainer = view;
    view.setOnClickListener(new EditAddressClickListener(this, target));
    target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
    target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
    // The hotel check-in/out container is bound as a plain View and gets no click listener.
    target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
    view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
    target.mTimeSelectContainer = view;
    timeContainer = view;
    view.setOnClickListener(new SelectTimeClickListener(this, target));
    target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
    // The amount, remark and save views have no activity field; only this binding holds them,
    // which is all unbind needs to detach their listeners.
    view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
    amountContainer = view;
    view.setOnClickListener(new EditAmountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
    remarkContainer = view;
    view.setOnClickListener(new CashbookAddRemarkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'saveCashbook'");
    saveBtn = view;
    view.setOnClickListener(new CashbookAddSaveClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashbookAddActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarnum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mCarnumView = null;
    target.mDate = null;
    target.mAmount = null;
    target.mTypeSelector = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mAddPhotoView = null;
    target.mAddressContainer = null;
    target.mCheckInTime = null;
    target.mCheckOutTime = null;
    target.mHotelTimeSelectContainer = null;
    target.mTimeSelectContainer = null;
    target.mStopPointAddressTv = null;

    // Removing the listeners stops the views from holding references to the listener objects,
    // which were created with this binding and the activity.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    carnumView.setOnClickListener(null);
    carnumView = null;
    addressContainer.setOnClickListener(null);
    addressContainer = null;
    timeContainer.setOnClickListener(null);
    timeContainer = null;
    amountContainer.setOnClickListener(null);
    amountContainer = null;
    remarkContainer.setOnClickListener(null);
    remarkContainer = null;
    saveBtn.setOnClickListener(null);
    saveBtn = null;
  }
}
