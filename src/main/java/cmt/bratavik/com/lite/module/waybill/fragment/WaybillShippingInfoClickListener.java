/*
 * Opens the waybill info dialog when the shipping fragment's view is tapped. It passes the
 * fragment's waybill into WaybillInfoFragment.newInstance and shows the dialog through the
 * fragment's FragmentManager under the tag WaybillInfoFragment. Unlike the debounced listeners
 * beside it, this is a plain OnClickListener.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WaybillShippingInfoClickListener implements View.OnClickListener {
    final WaybillShippingFragment fragment;

    WaybillShippingInfoClickListener(WaybillShippingFragment waybillShippingFragment) {
        this.fragment = waybillShippingFragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Builds the dialog from waybill at click time, so it shows the value current when
        // tapped.
        DialogFragment infoFragment = WaybillInfoFragment.newInstance(this.fragment.waybill);
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        infoFragment.show(fragmentManager, "WaybillInfoFragment");
        // VdsAgent is given the same dialog, manager and tag as the show call just before it.
        VdsAgent.showDialogFragment(infoFragment, fragmentManager, "WaybillInfoFragment");
    }
}
