/*
 * Sends a debounced click to the score fragment's onViewClicked with the clicked View. It shares
 * that handler with the first score click listener, and the fragment tells the two apart by the
 * view passed in.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillScoreSecondClickListener extends DebouncingOnClickListener {
    final WaybillScoreFragment_ViewBinding binding;
    final WaybillScoreFragment target;

    WaybillScoreSecondClickListener(WaybillScoreFragment_ViewBinding waybillScoreFragment_ViewBinding, WaybillScoreFragment waybillScoreFragment) {
        this.binding = waybillScoreFragment_ViewBinding;
        this.target = waybillScoreFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
