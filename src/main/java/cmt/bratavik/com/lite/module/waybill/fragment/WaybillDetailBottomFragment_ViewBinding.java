/*
 * Connects the fragment's fields to the views of its inflated layout, attaches click listeners to
 * the two photo views, and clears all of this again in unbind. The constructor looks each view up
 * by id and fails with an exception naming the field if the view is missing or has the wrong type.
 * The two clickable views are also kept in fields of their own, so unbind can still reach them
 * after it has nulled the fragment's fields.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillDetailBottomFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind throws instead of clearing twice.
     */
    private WaybillDetailBottomFragment target;

    /**
     * Kept only so that unbind can remove this view's listener.
     */
    private View shippingImgView;

    private View receiptImgView;

    public WaybillDetailBottomFragment_ViewBinding(final WaybillDetailBottomFragment target, View source) {
        this.target = target;

        View view;
        target.mShippingTimeText = Utils.findRequiredViewAsType(source, R.id.shipping_time_text, "field 'mShippingTimeText'", TextView.class);
        target.mShippingDateText = Utils.findRequiredViewAsType(source, R.id.shipping_date_text, "field 'mShippingDateText'", TextView.class);
        target.mGoodsWeightText = Utils.findRequiredViewAsType(source, R.id.goods_weight_text, "field 'mGoodsWeightText'", TextView.class);
        target.mStartPlaceText = Utils.findRequiredViewAsType(source, R.id.start_place_text, "field 'mStartPlaceText'", TextView.class);
        // Found first as a plain View, so the same object can be cast for the field and then given
        // a click listener built with this binding and the fragment.
        view = Utils.findRequiredView(source, R.id.shipping_img, "field 'mShippingImg' and method 'chooseShippingImg'");
        target.mShippingImg = Utils.castView(view, R.id.shipping_img, "field 'mShippingImg'", ImageView.class);
        shippingImgView = view;
        view.setOnClickListener(new ChooseShippingImgListener(this, target));
        target.mReceiptTimeText = Utils.findRequiredViewAsType(source, R.id.receipt_time_text, "field 'mReceiptTimeText'", TextView.class);
        target.mReceiptDateText = Utils.findRequiredViewAsType(source, R.id.receipt_date_text, "field 'mReceiptDateText'", TextView.class);
        target.mEndWeightText = Utils.findRequiredViewAsType(source, R.id.end_weight_text, "field 'mEndWeightText'", TextView.class);
        target.mToPlaceText = Utils.findRequiredViewAsType(source, R.id.to_place_text, "field 'mToPlaceText'", TextView.class);
        // Same pattern as the shipping photo, with its own listener class for the receipt photo.
        view = Utils.findRequiredView(source, R.id.receipt_img, "field 'mReceiptImg' and method 'chooseReceiptImg'");
        target.mReceiptImg = Utils.castView(view, R.id.receipt_img, "field 'mReceiptImg'", ImageView.class);
        receiptImgView = view;
        view.setOnClickListener(new WaybillDetailChooseReceiptImgListener(this, target));
        target.mPayStatusText = Utils.findRequiredViewAsType(source, R.id.pay_status_text, "field 'mPayStatusText'", TextView.class);
        target.mShippingPriceText = Utils.findRequiredViewAsType(source, R.id.shipping_price_text, "field 'mShippingPriceText'", TextView.class);
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mBottomBtn'", TextView.class);
        target.mWaybillFinishImg = Utils.findRequiredViewAsType(source, R.id.waybill_finish_img, "field 'mWaybillFinishImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        WaybillDetailBottomFragment target = this.target;
        // Guards against clearing bindings that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShippingTimeText = null;
        target.mShippingDateText = null;
        target.mGoodsWeightText = null;
        target.mStartPlaceText = null;
        target.mShippingImg = null;
        target.mReceiptTimeText = null;
        target.mReceiptDateText = null;
        target.mEndWeightText = null;
        target.mToPlaceText = null;
        target.mReceiptImg = null;
        target.mPayStatusText = null;
        target.mShippingPriceText = null;
        target.mBottomBtn = null;
        target.mWaybillFinishImg = null;

        // The listeners were built with the fragment, so removing them keeps the views from
        // holding on to it after unbind.
        shippingImgView.setOnClickListener(null);
        shippingImgView = null;
        receiptImgView.setOnClickListener(null);
        receiptImgView = null;
    }
}
