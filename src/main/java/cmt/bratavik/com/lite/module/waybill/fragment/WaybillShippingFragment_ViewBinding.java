/*
 * Binds WaybillShippingFragment's form views from the inflated layout. Debounced clicks on the
 * shipping time, shipping image and submit views go to setShippingTime(), chooseImg() and
 * onSubmitClick(). Those three views are kept so unbind() can detach their listeners; unbind()
 * also nulls every bound field and throws if the bindings were already cleared.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillShippingFragment_ViewBinding implements Unbinder {
    private WaybillShippingFragment target;
    private View shippingImgView;
    private View shippingTimeView;
    private View submitButtonView;

    public WaybillShippingFragment_ViewBinding(final WaybillShippingFragment target, View view) {
        this.target = target;
        // Clickable views are found once as a View and then cast, so the field and the listener
        // share the same instance.
        View clickView = Utils.findRequiredView(view, R.id.shipping_time_text, "field \'mShippingTimeText\' and method \'setShippingTime\'");
        target.mShippingTimeText = Utils.castView(clickView, R.id.shipping_time_text, "field \'mShippingTimeText\'", TextView.class);
        this.shippingTimeView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setShippingTime();
            }
        });
        // clickView is reused for each clickable view; the previous one lives on only in its saved
        // field.
        clickView = Utils.findRequiredView(view, R.id.shipping_img, "field \'mShippingImg\' and method \'chooseImg\'");
        target.mShippingImg = Utils.castView(clickView, R.id.shipping_img, "field \'mShippingImg\'", ImageView.class);
        this.shippingImgView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseImg();
            }
        });
        // A missing id or a wrong widget type here throws at bind time, naming the field in the
        // message.
        target.mGoodsWeightText = Utils.findRequiredViewAsType(view, R.id.goods_weight_text, "field \'mGoodsWeightText\'", EditText.class);
        target.mGoodsWeightUnitText = Utils.findRequiredViewAsType(view, R.id.goods_weight_unit_text, "field \'mGoodsWeightUnitText\'", TextView.class);
        target.mWaybillIdText = Utils.findRequiredViewAsType(view, R.id.waybill_id_text, "field \'mWaybillIdText\'", TextView.class);
        target.mLinkText = Utils.findRequiredViewAsType(view, R.id.link_text, "field \'mLinkText\'", TextView.class);
        // The checkbox id comes from com.hdgq.locationlib's R class rather than the app's R, so
        // the layout must carry a view with that library id.
        target.mCheckbox = Utils.findRequiredViewAsType(view, com.hdgq.locationlib.R.id.checkbox, "field \'mCheckbox\'", CheckBox.class);
        target.mShippingImgStar = Utils.findRequiredViewAsType(view, R.id.shipping_img_star, "field \'mShippingImgStar\'", TextView.class);
        // mSubmitButton is also the view whose enabled state the fragment ties to the agreement
        // checkbox.
        clickView = Utils.findRequiredView(view, R.id.submit_button, "field \'mSubmitButton\' and method \'onSubmitClick\'");
        target.mSubmitButton = Utils.castView(clickView, R.id.submit_button, "field \'mSubmitButton\'", TextView.class);
        this.submitButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        WaybillShippingFragment target = this.target;
        // A second call throws, because the first one nulls target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mShippingTimeText = null;
        target.mShippingImg = null;
        target.mGoodsWeightText = null;
        target.mGoodsWeightUnitText = null;
        target.mWaybillIdText = null;
        target.mLinkText = null;
        target.mCheckbox = null;
        target.mShippingImgStar = null;
        target.mSubmitButton = null;
        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the fragment after unbind.
        this.shippingTimeView.setOnClickListener(null);
        this.shippingTimeView = null;
        this.shippingImgView.setOnClickListener(null);
        this.shippingImgView = null;
        this.submitButtonView.setOnClickListener(null);
        this.submitButtonView = null;
    }
}
