/*
 * Opens the detail screen for a waybill row using the context of the row's root view, but ignores
 * clicks on discarded waybills. The click is reported to VdsAgent first in every case.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WaybillClickListener implements View.OnClickListener {

    /**
     * The waybill is captured at construction, so the listener opens the waybill it was created
     * with even if the holder is later rebound.
     */
    final CommonViewHolder holder;
    final Waybill waybill;

    WaybillClickListener(CommonViewHolder holder, Waybill waybill) {
        this.holder = holder;
        this.waybill = waybill;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (waybill.getWaybillTypeEnum() != WaybillType.DISCARDED) {
            WaybillDetailActivity.start(holder.rootView.getContext(), waybill);
        }
    }
}
