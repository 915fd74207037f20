/*
 * Sends a debounced click to the score fragment's onViewClicked and passes the clicked View along.
 * This lets the fragment tell this source apart from the other score click listener, which calls
 * the same method.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaybillScoreFirstClickListener extends DebouncingOnClickListener {
    final WaybillScoreFragment_ViewBinding binding;
    final WaybillScoreFragment target;

    WaybillScoreFirstClickListener(WaybillScoreFragment_ViewBinding waybillScoreFragment_ViewBinding, WaybillScoreFragment waybillScoreFragment) {
        this.binding = waybillScoreFragment_ViewBinding;
        this.target = waybillScoreFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
