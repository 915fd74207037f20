/*
 * One of three identical ButterKnife debounced listeners for TruckParamsActivity. Each accepted
 * click passes the clicked view straight to onViewClicked.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TruckParamsClickListenerAlt extends DebouncingOnClickListener{

    final TruckParamsActivity_ViewBinding binding;
    final TruckParamsActivity activity;

    TruckParamsClickListenerAlt(TruckParamsActivity_ViewBinding truckparamsactivity_viewbinding, TruckParamsActivity truckparamsactivity) {
        super();
        binding = truckparamsactivity_viewbinding;
        activity = truckparamsactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
