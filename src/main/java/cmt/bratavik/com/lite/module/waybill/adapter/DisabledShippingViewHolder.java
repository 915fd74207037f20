/*
 * Shows a waybill row in a muted style. It binds the row exactly as ShippingViewHolder does, then
 * repaints every text and both bottom buttons with fixed colors and the disabled button
 * background. Both button listeners are then replaced with ones that only report the click to
 * VdsAgent.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DisabledShippingViewHolder extends ShippingViewHolder {

    public DisabledShippingViewHolder(BaseActivity waybillFragment, androidx.fragment.app.Fragment fragment, View itemView) {
        super(waybillFragment, fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindActions(Waybill waybill) {
        super.bindActions(waybill);

        // The superclass must run first: it sets the pay status color and may attach listeners
        // that open the shipping or receipt dialog. Applying the muted style afterwards overwrites
        // those colors and listeners, so reversing the order would leave the row active.
        applyDisabledColors();
    }

    private void applyDisabledColors() {
        mCarNumberText.setTextColor(0xFF9597A0);
        mFromCityText.setTextColor(0xFF9597A0);
        mFromAreaText.setTextColor(0xFF9597A0);
        mGoodsNameText.setTextColor(0xFFC3C4CA);
        mShippingPriceText.setTextColor(0xFF9597A0);
        mToCityText.setTextColor(0xFF9597A0);
        mToAreaText.setTextColor(0xFF9597A0);

        mBottomLeftText.setTextColor(0xFF9597A0);
        mBottomLeftLabel.setTextColor(0xFF9597A0);
        mBottomRightText.setTextColor(0xFF9597A0);
        mBottomRightLabel.setTextColor(0xFF9597A0);
        mPayStatusText.setTextColor(0xFF9597A0);

        mBottomLeftBtn.setTextColor(0xFFC3C4CA);
        mBottomRightBtn.setTextColor(0xFFC3C4CA);
        mBottomLeftBtn.setBackgroundResource(R.drawable.bg_round_disable_btn);
        mBottomRightBtn.setBackgroundResource(R.drawable.bg_round_disable_btn);

        // Buttons stay clickable but do nothing
        mBottomLeftBtn.setOnClickListener(v -> VdsAgent.lambdaOnClick(v));
        mBottomRightBtn.setOnClickListener(v -> VdsAgent.lambdaOnClick(v));
    }
}
