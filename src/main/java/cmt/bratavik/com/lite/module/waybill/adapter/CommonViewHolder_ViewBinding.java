/*
 * Looks up the nine shared row views by id for CommonViewHolder and sets them back to null on
 * unbind; ConfirmingViewHolder_ViewBinding extends this class for its extra buttons.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CommonViewHolder_ViewBinding implements Unbinder {
  private CommonViewHolder target;

  public CommonViewHolder_ViewBinding(CommonViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout or the view has another
    // type, so any row layout bound here must contain all nine ids with matching view types.
    target.mCarNumberText = Utils.findRequiredViewAsType(source, R.id.car_number_text, "field 'mCarNumberText'", TextView.class);
    target.mPlanDateText = Utils.findRequiredViewAsType(source, R.id.plan_date_text, "field 'mPlanDateText'", TextView.class);
    target.mPlanDateIcon = Utils.findRequiredViewAsType(source, R.id.plan_date_icon, "field 'mPlanDateIcon'", ImageView.class);
    target.mFromCityText = Utils.findRequiredViewAsType(source, R.id.from_city_text, "field 'mFromCityText'", TextView.class);
    target.mFromAreaText = Utils.findRequiredViewAsType(source, R.id.from_area_text, "field 'mFromAreaText'", TextView.class);
    target.mToCityText = Utils.findRequiredViewAsType(source, R.id.to_city_text, "field 'mToCityText'", TextView.class);
    target.mToAreaText = Utils.findRequiredViewAsType(source, R.id.to_area_text, "field 'mToAreaText'", TextView.class);
    target.mGoodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'mGoodsNameText'", TextView.class);
    target.mShippingPriceText = Utils.findRequiredViewAsType(source, R.id.shipping_price_text, "field 'mShippingPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonViewHolder target = this.target;
    // Unbinding twice throws; the first call drops target, which is how the second call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the holder's references to the row views.
    target.mCarNumberText = null;
    target.mPlanDateText = null;
    target.mPlanDateIcon = null;
    target.mFromCityText = null;
    target.mFromAreaText = null;
    target.mToCityText = null;
    target.mToAreaText = null;
    target.mGoodsNameText = null;
    target.mShippingPriceText = null;
  }
}
