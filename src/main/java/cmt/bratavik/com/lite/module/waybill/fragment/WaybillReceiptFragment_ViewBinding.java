/*
 * Binds WaybillReceiptFragment's views from an inflated layout and routes four debounced clicks to
 * its methods: shipping image, receipt image, receipt time and submit. The constructor fills the
 * fragment's view fields and installs the listeners, and unbind() reverses both. unbind() can run
 * only once, because it nulls the target it checks. Views that carry a listener are also kept here
 * so unbind() can detach them.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillReceiptFragment_ViewBinding implements Unbinder {
    private WaybillReceiptFragment target;
    /**
     * Clicked views are held so unbind() can clear their listeners; the plain text views need no
     * such reference.
     */
    private View submitButtonView;
    private View receiptImgView;
    private View shippingImgView;
    private View receiptTimeView;

    public WaybillReceiptFragment_ViewBinding(final WaybillReceiptFragment target, View view) {
        this.target = target;
        // Utils.findRequiredViewAsType throws with a message naming the field if the id is missing
        // from the layout or has the wrong type, so a layout change surfaces at bind time rather
        // than as a later null.
        target.mWaybillIdText = Utils.findRequiredViewAsType(view, R.id.waybill_id_text, "field \'mWaybillIdText\'", TextView.class);
        target.mGoodsWeightText = Utils.findRequiredViewAsType(view, R.id.goods_weight_text, "field \'mGoodsWeightText\'", TextView.class);
        target.mGoodsWeightUnitText = Utils.findRequiredViewAsType(view, R.id.goods_weight_unit_text, "field \'mGoodsWeightUnitText\'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast for the field, so the same instance gets the listener and is kept for unbind().
        View shippingImg = Utils.findRequiredView(view, R.id.shipping_img, "field \'mShippingImg\' and method \'chooseShippingImg\'");
        target.mShippingImg = Utils.castView(shippingImg, R.id.shipping_img, "field \'mShippingImg\'", ImageView.class);
        this.shippingImgView = shippingImg;
        shippingImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseShippingImg();
            }
        });
        target.mEndWeightText = Utils.findRequiredViewAsType(view, R.id.end_weight_text, "field \'mEndWeightText\'", EditText.class);
        target.mEndWeightUnitText = Utils.findRequiredViewAsType(view, R.id.end_weight_unit_text, "field \'mEndWeightUnitText\'", TextView.class);
        View receiptImg = Utils.findRequiredView(view, R.id.receipt_img, "field \'mReceiptImg\' and method \'chooseReceiptImg\'");
        target.mReceiptImg = Utils.castView(receiptImg, R.id.receipt_img, "field \'mReceiptImg\'", ImageView.class);
        this.receiptImgView = receiptImg;
        receiptImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseReceiptImg();
            }
        });
        View receiptTime = Utils.findRequiredView(view, R.id.receipt_time_text, "field \'mReceiptTimeText\' and method \'setReceiptTime\'");
        target.mReceiptTimeText = Utils.castView(receiptTime, R.id.receipt_time_text, "field \'mReceiptTimeText\'", TextView.class);
        this.receiptTimeView = receiptTime;
        receiptTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setReceiptTime();
            }
        });
        target.mReceiptImgStar = Utils.findRequiredViewAsType(view, R.id.receipt_img_star, "field \'mReceiptImgStar\'", TextView.class);
        target.mShippingImgStar = Utils.findRequiredViewAsType(view, R.id.shipping_img_star, "field \'mShippingImgStar\'", TextView.class);
        // The submit button has no field on the fragment; it is found only to attach
        // onSubmitClick() and is kept here for unbind().
        View submitButton = Utils.findRequiredView(view, R.id.submit_button, "method \'onSubmitClick\'");
        this.submitButtonView = submitButton;
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        WaybillReceiptFragment target = this.target;
        // A second unbind() throws, since target is nulled on the first call.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mWaybillIdText = null;
        target.mGoodsWeightText = null;
        target.mGoodsWeightUnitText = null;
        target.mShippingImg = null;
        target.mEndWeightText = null;
        target.mEndWeightUnitText = null;
        target.mReceiptImg = null;
        target.mReceiptTimeText = null;
        target.mReceiptImgStar = null;
        target.mShippingImgStar = null;
        // Listeners are removed so that, after unbind, the views no longer reach the fragment
        // through these anonymous classes.
        this.shippingImgView.setOnClickListener(null);
        this.shippingImgView = null;
        this.receiptImgView.setOnClickListener(null);
        this.receiptImgView = null;
        this.receiptTimeView.setOnClickListener(null);
        this.receiptTimeView = null;
        this.submitButtonView.setOnClickListener(null);
        this.submitButtonView = null;
    }
}
