/*
 * Sends a debounced click on the bound view to the receipt fragment's onSubmitClick. A quick
 * double tap therefore calls submit only once, because the DebouncingOnClickListener base drops
 * the second.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillReceiptSubmitListener extends DebouncingOnClickListener {
    final WaybillReceiptFragment_ViewBinding binding;
    final WaybillReceiptFragment target;

    WaybillReceiptSubmitListener(WaybillReceiptFragment_ViewBinding waybillReceiptFragment_ViewBinding, WaybillReceiptFragment waybillReceiptFragment) {
        this.binding = waybillReceiptFragment_ViewBinding;
        this.target = waybillReceiptFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onSubmitClick();
    }
}
