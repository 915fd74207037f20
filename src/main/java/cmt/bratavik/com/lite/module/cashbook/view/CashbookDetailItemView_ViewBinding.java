/*
 * Binds the child views of a CashbookDetailItemView from a source hierarchy. The constructor looks
 * up each required view by id, stores it in the target's fields and attaches listener objects that
 * each receive this binding and the target. Views that carry a listener are also kept in private
 * fields, so that unbind can detach those listeners later. unbind clears every target field and
 * every listener and can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookDetailItemView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings have already been
   * cleared.
   */
  private CashbookDetailItemView target;

  /**
   * These views carry listeners. They are kept only so that unbind can reset those listeners, and
   * two of them (type container and image container) have no matching field on the target.
   */
  private View startTimeContainerView;

  private View checkOutTimeContainerView;

  private View remarkContainerView;

  private View addButtonView;

  private View deleteButtonView;

  private View typeContainerView;

  private View imgContainerView;

  private View addressRowView;

  private View remarkRowView;

  /**
   * The lint suppression covers the setOnTouchListener calls on the address and remark rows. Any
   * id that is missing from source, or any view of the wrong class, makes the Utils lookups throw,
   * and the quoted strings name the field or method in that error.
   */
  @SuppressLint("ClickableViewAccessibility")
  public CashbookDetailItemView_ViewBinding(CashbookDetailItemView target, View source) {
    this.target = target;

    // Reused for every view that needs both a target field and a listener, because the untyped
    // view is what gets the listener and is retained.
    View view;
    target.mType = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_type, "field 'mType'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_type_icon, "field 'mTypeIcon'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_amount, "field 'mAmount'", EditText.class);
    // Looked up untyped first and cast separately, so that the same View instance can be stored,
    // retained and given a listener.
    view = Utils.findRequiredView(source, R.id.cashbook_detail_item_checkin_time_container, "field 'mStartTimeContainer' and method 'onViewClicked'");
    target.mStartTimeContainer = Utils.castView(view, R.id.cashbook_detail_item_checkin_time_container, "field 'mStartTimeContainer'", LinearLayout.class);
    startTimeContainerView = view;
    view.setOnClickListener(new ViewClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.cashbook_detail_item_checkout_time_container, "field 'mCheckOutTimeContainer' and method 'onViewClicked'");
    target.mCheckOutTimeContainer = Utils.castView(view, R.id.cashbook_detail_item_checkout_time_container, "field 'mCheckOutTimeContainer'", LinearLayout.class);
    checkOutTimeContainerView = view;
    view.setOnClickListener(new SecondViewClickAction(this, target));
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_address_container, "field 'mAddressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cashbook_detail_item_remark_container, "field 'mRemarkContainer' and method 'onViewClicked'");
    target.mRemarkContainer = Utils.castView(view, R.id.cashbook_detail_item_remark_container, "field 'mRemarkContainer'", LinearLayout.class);
    remarkContainerView = view;
    view.setOnClickListener(new ThirdViewClickAction(this, target));
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_end_time, "field 'mEndTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_address, "field 'mAddress'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_remark, "field 'mRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cashbook_detail_item_photo, "field 'mAddButton', method 'onViewClicked', and method 'addNewPhoto'");
    target.mAddButton = Utils.castView(view, R.id.cashbook_detail_item_photo, "field 'mAddButton'", ImageView.class);
    addButtonView = view;
    view.setOnClickListener(new AddPhotoClickAction(this, target));
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_3, "field 'mImg3'", ImageView.class);
    // Stored as a plain View on the target, so no cast is done here.
    view = Utils.findRequiredView(source, R.id.cashbook_delete_btn, "field 'mDeleteBtn' and method 'deleteCashbook'");
    target.mDeleteBtn = view;
    deleteButtonView = view;
    view.setOnClickListener(new DeleteClickAction(this, target));
    target.mEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_end_time_label, "field 'mEndTimeLabel'", TextView.class);
    target.mStopAddr = Utils.findRequiredViewAsType(source, R.id.stop_address, "field 'mStopAddr'", TextView.class);
    // Bound only for its click listener, so the private field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.cashbook_detail_item_type_container, "method 'onViewClicked'");
    typeContainerView = view;
    view.setOnClickListener(new FourthViewClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.cashbook_item_img_container, "method 'onImgClicked'");
    imgContainerView = view;
    view.setOnClickListener(new ImageClickAction(this, target));
    // The address and remark rows get touch listeners rather than click listeners. Each row has
    // its own listener class, and unbind resets both with setOnTouchListener.
    view = Utils.findRequiredView(source, R.id.address_row, "method 'onItemTouched'");
    addressRowView = view;
    view.setOnTouchListener(new AddressRowItemTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.remark_row, "method 'onItemTouched'");
    remarkRowView = view;
    view.setOnTouchListener(new ItemTouchListener(this, target));
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before anything is cleared, so a repeated call fails at
    // the null check instead of clearing the bindings twice.
    CashbookDetailItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTypeIcon = null;
    target.mAmount = null;
    target.mStartTimeContainer = null;
    target.mCheckOutTimeContainer = null;
    target.mAddressContainer = null;
    target.mRemarkContainer = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mAddButton = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mDeleteBtn = null;
    target.mEndTimeLabel = null;
    target.mStopAddr = null;

    // Each listener is detached before its view reference is dropped, because once the field is
    // null the view can no longer be reached to clear it.
    startTimeContainerView.setOnClickListener(null);
    startTimeContainerView = null;
    checkOutTimeContainerView.setOnClickListener(null);
    checkOutTimeContainerView = null;
    remarkContainerView.setOnClickListener(null);
    remarkContainerView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    typeContainerView.setOnClickListener(null);
    typeContainerView = null;
    imgContainerView.setOnClickListener(null);
    imgContainerView = null;
    addressRowView.setOnTouchListener(null);
    addressRowView = null;
    remarkRowView.setOnTouchListener(null);
    remarkRowView = null;
  }
}
