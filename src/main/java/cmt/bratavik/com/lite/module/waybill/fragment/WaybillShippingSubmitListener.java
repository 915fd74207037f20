/*
 * Sends a debounced click on the bound view to the shipping fragment's onSubmitClick. A quick
 * double tap therefore calls submit only once, because the DebouncingOnClickListener base drops
 * the second.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillShippingSubmitListener extends DebouncingOnClickListener {
    final WaybillShippingFragment_ViewBinding binding;
    final WaybillShippingFragment target;

    WaybillShippingSubmitListener(WaybillShippingFragment_ViewBinding waybillShippingFragment_ViewBinding, WaybillShippingFragment waybillShippingFragment) {
        this.binding = waybillShippingFragment_ViewBinding;
        this.target = waybillShippingFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onSubmitClick();
    }
}
