/*
 * Wires the ShippingViewHolder view fields to the views in an inflated row and clears them again.
 * The constructor lets CommonViewHolder_ViewBinding bind the inherited fields first. It then looks
 * up each of the seven views by id; Utils.findRequiredViewAsType fails if a view is absent or is
 * not a TextView, and the quoted field name appears in that error.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class ShippingViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
    private ShippingViewHolder holder;

    public ShippingViewHolder_ViewBinding(ShippingViewHolder target, View source) {
        super(target, source);
        this.holder = target;

        target.mPayStatusText = Utils.findRequiredViewAsType(source, R.id.pay_status_text, "field 'mPayStatusText'", TextView.class);
        target.mBottomLeftBtn = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'mBottomLeftBtn'", TextView.class);
        target.mBottomLeftText = Utils.findRequiredViewAsType(source, R.id.bottom_left_text, "field 'mBottomLeftText'", TextView.class);
        target.mBottomLeftLabel = Utils.findRequiredViewAsType(source, R.id.bottom_left_label, "field 'mBottomLeftLabel'", TextView.class);
        target.mBottomRightBtn = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'mBottomRightBtn'", TextView.class);
        target.mBottomRightText = Utils.findRequiredViewAsType(source, R.id.bottom_right_text, "field 'mBottomRightText'", TextView.class);
        target.mBottomRightLabel = Utils.findRequiredViewAsType(source, R.id.bottom_right_label, "field 'mBottomRightLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ShippingViewHolder target = holder;
        // holder is cleared before the fields, so a second unbind throws instead of running again.
        // super.unbind then clears the inherited fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.mPayStatusText = null;
        target.mBottomLeftBtn = null;
        target.mBottomLeftText = null;
        target.mBottomLeftLabel = null;
        target.mBottomRightBtn = null;
        target.mBottomRightText = null;
        target.mBottomRightLabel = null;

        super.unbind();
    }
}
