/*
 * Forwards a click on the bound view to the waybill detail bottom fragment's chooseReceiptImg.
 * Because it extends ButterKnife's DebouncingOnClickListener, a second tap that arrives too soon
 * after the first is dropped before doClick runs.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillDetailChooseReceiptImgListener extends DebouncingOnClickListener {
    final WaybillDetailBottomFragment_ViewBinding binding;
    final WaybillDetailBottomFragment target;

    WaybillDetailChooseReceiptImgListener(WaybillDetailBottomFragment_ViewBinding waybillDetailBottomFragment_ViewBinding, WaybillDetailBottomFragment waybillDetailBottomFragment) {
        this.binding = waybillDetailBottomFragment_ViewBinding;
        this.target = waybillDetailBottomFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.chooseReceiptImg();
    }
}
