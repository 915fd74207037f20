/*
 * A ButterKnife debounced click listener for a TruckParamsActivity view. It hands the clicked view
 * to onViewClicked, which receives the view itself.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TruckParamsClickListener extends DebouncingOnClickListener {

    final TruckParamsActivity_ViewBinding binding;
    final TruckParamsActivity activity;

    TruckParamsClickListener(TruckParamsActivity_ViewBinding binding, TruckParamsActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
