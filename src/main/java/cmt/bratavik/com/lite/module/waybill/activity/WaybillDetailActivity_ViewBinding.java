/*
 * Binds WaybillDetailActivity's views. The constructor looks up each required view in the source
 * view, casts it to the field's type, assigns it on the activity and registers a
 * WaybillDetailClickListener on the cancel button. unbind nulls every assigned field and detaches
 * the click listener; it clears target first, so calling it twice throws IllegalStateException.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; the null check in unbind depends on this.
   */
  private WaybillDetailActivity target;

  /**
   * The same view as mCancelBtn, kept separately so that unbind can remove its listener after the
   * activity field has been nulled.
   */
  private View cancelBtnView;

  public WaybillDetailActivity_ViewBinding(final WaybillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWaybillIdText = Utils.findRequiredViewAsType(source, R.id.waybill_id_text, "field 'mWaybillIdText'", TextView.class);
    target.mSenderText = Utils.findRequiredViewAsType(source, R.id.sender_text, "field 'mSenderText'", TextView.class);
    target.mReceiverText = Utils.findRequiredViewAsType(source, R.id.receiver_text, "field 'mReceiverText'", TextView.class);
    target.mGoodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'mGoodsNameText'", TextView.class);
    target.mUnitPriceText = Utils.findRequiredViewAsType(source, R.id.unit_price_text, "field 'mUnitPriceText'", TextView.class);
    target.mFromAreaText = Utils.findRequiredViewAsType(source, R.id.from_area_text, "field 'mFromAreaText'", TextView.class);
    target.mFromPlaceText = Utils.findRequiredViewAsType(source, R.id.from_place_text, "field 'mFromPlaceText'", TextView.class);
    target.mToAreaText = Utils.findRequiredViewAsType(source, R.id.to_area_text, "field 'mToAreaText'", TextView.class);
    target.mToPlaceText = Utils.findRequiredViewAsType(source, R.id.to_place_text, "field 'mToPlaceText'", TextView.class);
    target.mDriverText = Utils.findRequiredViewAsType(source, R.id.driver_text, "field 'mDriverText'", TextView.class);
    target.mPlanDateText = Utils.findRequiredViewAsType(source, R.id.plan_date_text, "field 'mPlanDateText'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    // The cancel button is both a field and the click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancelWaybill'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new WaybillDetailClickListener(this, target));
  }

  @Override
  public void unbind() {
    WaybillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.mWaybillIdText = null;
    target.mSenderText = null;
    target.mReceiverText = null;
    target.mGoodsNameText = null;
    target.mUnitPriceText = null;
    target.mFromAreaText = null;
    target.mFromPlaceText = null;
    target.mToAreaText = null;
    target.mToPlaceText = null;
    target.mDriverText = null;
    target.mPlanDateText = null;
    target.mFrameLayout = null;
    target.mCancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
