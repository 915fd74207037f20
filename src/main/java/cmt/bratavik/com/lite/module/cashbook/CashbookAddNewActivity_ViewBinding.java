/*
 * Connects CashbookAddNewActivity's view fields and click handlers to an inflated layout in the
 * ButterKnife Unbinder style. The constructor looks up each required view by id, assigns it to the
 * Activity field, and attaches debouncing click listeners that call the matching Activity method.
 * Each view that got a listener is also kept here so unbind can detach it. unbind clears the
 * Activity's fields and listeners and may run only once.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookAddNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private CashbookAddNewActivity target;

  /**
   * Views that carry click listeners are kept in fields like this one so unbind can remove the
   * listeners later, including from views that have no Activity field.
   */
  private View viewScanBtn;

  private View viewCarnum;

  private View viewAddressContainer;

  private View viewTimeContainer;

  private View viewAmountContainer;

  private View viewRemarkContainer;

  private View viewSaveAndNewBtn;

  private View viewSaveBtn;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the ButterKnife Utils
   * helpers throw, so the layout must contain all of these views.
   */
  public CashbookAddNewActivity_ViewBinding(final CashbookAddNewActivity target, View source) {
    this.target = target;

    View view;
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    // One view serves as both the mScanBtn field and the scanQrcode click target. It is looked up
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    viewScanBtn = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a double tap does not launch the camera flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    // The car row is bound as a plain View. initView can make it non-clickable for task entries,
    // and that stops changeCarnum from firing.
    view = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView' and method 'changeCarnum'");
    target.mCarnumView = view;
    viewCarnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCarnum();
      }
    });
    target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
    target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
    target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'", AddPhotoView.class);
    view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
    target.mAddressContainer = view;
    viewAddressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
    target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
    target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
    // Kept as a plain View because it is only shown or hidden by updateView.
    target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
    view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
    target.mTimeSelectContainer = view;
    viewTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
    target.mAddType = Utils.findRequiredViewAsType(source, R.id.cashbook_add_type, "field 'mAddType'", TextView.class);
    // The amount and remark containers are bound only for clicks and have no Activity field. Each
    // one opens the keyboard on its field.
    view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
    viewAmountContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAmount();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
    viewRemarkContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editRemark();
      }
    });
    // Both save buttons share onViewClicked, which uses the clicked view's id to choose between
    // save-and-new and plain save.
    view = Utils.findRequiredView(source, R.id.cashbook_save_and_new_btn, "method 'onViewClicked'");
    viewSaveAndNewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'onViewClicked'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashbookAddNewActivity target = this.target;
    // A second unbind, or one after clearing, throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the Activity's view fields drops its references to the layout once it is unbound.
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
    target.mAddType = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the Activity.
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewCarnum.setOnClickListener(null);
    viewCarnum = null;
    viewAddressContainer.setOnClickListener(null);
    viewAddressContainer = null;
    viewTimeContainer.setOnClickListener(null);
    viewTimeContainer = null;
    viewAmountContainer.setOnClickListener(null);
    viewAmountContainer = null;
    viewRemarkContainer.setOnClickListener(null);
    viewRemarkContainer = null;
    viewSaveAndNewBtn.setOnClickListener(null);
    viewSaveAndNewBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
