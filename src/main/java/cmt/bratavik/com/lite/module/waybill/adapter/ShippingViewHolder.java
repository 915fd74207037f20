/*
 * Fills the bottom half of a waybill row from its shipping time, receipt time and payment flag.
 * bindActions first sets the pay status label. For each side it then shows either an action button
 * that opens WaybillShippingFragment or WaybillReceiptFragment, or the recorded time with its
 * label. Finally it enables or disables the receipt button depending on whether shipping has
 * happened. The view fields are filled through ButterKnife.bind by ShippingViewHolder_ViewBinding,
 * and the dialogs are opened with the stored activity and the inherited fragmentManager field.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillReceiptFragment;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillShippingFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ShippingViewHolder extends CommonViewHolder {

    public TextView mPayStatusText;

    public TextView mBottomLeftBtn;
    public TextView mBottomLeftText;
    public TextView mBottomLeftLabel;

    public TextView mBottomRightBtn;
    public TextView mBottomRightText;
    public TextView mBottomRightLabel;

    /**
     * Host activity passed to both fragment dialogs; it is kept separately from the fragment
     * handed to the superclass constructor.
     */
    private final BaseActivity activity;

    public ShippingViewHolder(BaseActivity activity, androidx.fragment.app.Fragment fragmentHelper, View itemView) {
        super(fragmentHelper, itemView);

        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindActions(Waybill waybill) {
        setPayStatus(mPayStatusText, waybill);

        // Each side toggles three views together, so the button and the time-with-label pair are
        // never visible at the same time. Every visibility change is also mirrored to VdsAgent.
        if (waybill.getActualShippingTime() == null) {
            mBottomLeftBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomLeftBtn, View.VISIBLE);
            mBottomLeftText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomLeftText, View.GONE);
            mBottomLeftLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomLeftLabel, View.GONE);
            mBottomLeftBtn.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                WaybillShippingFragment.show(activity, fragmentManager.getFragmentManager(), waybill);
            });
        } else {
            mBottomLeftBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomLeftBtn, View.GONE);
            mBottomLeftText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomLeftText, View.VISIBLE);
            mBottomLeftLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomLeftLabel, View.VISIBLE);
            mBottomLeftText.setText(DateUtils.format(
                    DateUtils.FORMAT_DATE_TIME, waybill.getActualShippingTime()));
        }

        if (waybill.getReceiptTime() == null) {
            mBottomRightBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomRightBtn, View.VISIBLE);
            mBottomRightText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomRightText, View.GONE);
            mBottomRightLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomRightLabel, View.GONE);
            mBottomRightBtn.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                WaybillReceiptFragment.show(activity, fragmentManager.getFragmentManager(), waybill);
            });
        } else {
            mBottomRightBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomRightBtn, View.GONE);
            mBottomRightText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomRightText, View.VISIBLE);
            mBottomRightLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomRightLabel, View.VISIBLE);
            mBottomRightText.setText(DateUtils.format(
                    DateUtils.FORMAT_DATE_TIME, waybill.getReceiptTime()));
        }

        // This block must run after the receipt block. With no shipping time, the receipt button
        // may have just been wired to WaybillReceiptFragment above; here it gets the disabled
        // background and that listener is removed, so receipt cannot be recorded before shipping.
        // Example: with both times null, both buttons show, but only the left one opens a dialog.
        if (waybill.getActualShippingTime() == null) {
            mBottomRightBtn.setBackgroundResource(R.drawable.bg_round_disable_btn);
            mBottomRightBtn.setTextColor(0xFFC3C4CA);

            mBottomRightBtn.setOnClickListener(null);
        } else {
            mBottomRightBtn.setBackgroundResource(R.drawable.bg_round_secondary_btn);
            mBottomRightBtn.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * Maps the payComplete flag to one of three fixed labels and colors, for null or 0, for 1, and
     * for 2. Any other value leaves the text and color that the view already had.
     */
    private void setPayStatus(TextView textView, Waybill waybill) {
        if (waybill.getPayComplete() == null || waybill.getPayComplete() == 0) {
            textView.setText("待支付");
            textView.setTextColor(0xFF9597A0);
        } else if (waybill.getPayComplete() == 1) {
            textView.setText("支付完成");
            textView.setTextColor(0xFF16C04A);
        } else if (waybill.getPayComplete() == 2) {
            textView.setText("部分支付");
            textView.setTextColor(0xFF1F1F1F);
        }
    }
}
