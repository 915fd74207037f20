/*
 * Binds and releases WeiXinFragment's three text views. The constructor looks each one up by id in
 * the inflated view and stores it in the fragment field, and unbind clears them again.
 */
package cmt.bratavik.com.lite.module.payment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WeiXinFragment_ViewBinding implements Unbinder {
    private WeiXinFragment target;

    public WeiXinFragment_ViewBinding(WeiXinFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming
        // the field in the message.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
        target.mPaymentQrSum = Utils.findRequiredViewAsType(source, R.id.payment_qr_sum, "field 'mPaymentQrSum'", TextView.class);
        target.mPaymentQrUnit = Utils.findRequiredViewAsType(source, R.id.payment_qr_unit, "field 'mPaymentQrUnit'", TextView.class);
    }

    /**
     * A second call throws, because target is cleared on the first call before the fields are
     * nulled.
     */
    @Override
    public void unbind() {
        WeiXinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mPaymentQrSum = null;
        target.mPaymentQrUnit = null;
    }
}
