/*
 * Forwards each click that passes ButterKnife's DebouncingOnClickListener to chooseShippingImg()
 * on the WaybillDetailBottomFragment given at construction; the clicked view itself is ignored,
 * and both references are fixed once set.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseShippingImgListener extends DebouncingOnClickListener {
    final WaybillDetailBottomFragment_ViewBinding binding;
    final WaybillDetailBottomFragment fragment;

    ChooseShippingImgListener(WaybillDetailBottomFragment_ViewBinding binding, WaybillDetailBottomFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.chooseShippingImg();
    }
}
