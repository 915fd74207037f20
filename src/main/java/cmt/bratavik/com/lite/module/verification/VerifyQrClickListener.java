/*
 * A click listener created by VerifyGuideActivity_ViewBinding that calls onQrVerifyClick on the
 * activity. The ButterKnife debouncing base class drops clicks arriving too close together, so
 * repeated taps make one call.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyQrClickListener extends DebouncingOnClickListener {
    final VerifyGuideActivity_ViewBinding binding;
    final VerifyGuideActivity activity;

    VerifyQrClickListener(VerifyGuideActivity_ViewBinding binding,
            VerifyGuideActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onQrVerifyClick();
    }
}
