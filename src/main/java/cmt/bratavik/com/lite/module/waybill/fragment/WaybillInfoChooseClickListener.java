/*
 * Sends a debounced click on the bound view to the waybill info fragment's no-argument
 * onViewClicked. A second tap that arrives too quickly after the first is dropped before doClick
 * is reached.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillInfoChooseClickListener extends DebouncingOnClickListener {
    final WaybillInfoFragment_ViewBinding binding;
    final WaybillInfoFragment target;

    WaybillInfoChooseClickListener(WaybillInfoFragment_ViewBinding waybillInfoFragment_ViewBinding, WaybillInfoFragment waybillInfoFragment) {
        this.binding = waybillInfoFragment_ViewBinding;
        this.target = waybillInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
