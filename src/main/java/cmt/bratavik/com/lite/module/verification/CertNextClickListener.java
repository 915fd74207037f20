/*
 * A click listener created by CertVerifyPreviewActivity_ViewBinding that calls the activity's
 * nextStep. ButterKnife's DebouncingOnClickListener drops clicks that follow too closely, so rapid
 * taps trigger one call.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertNextClickListener extends DebouncingOnClickListener {
    final CertVerifyPreviewActivity_ViewBinding binding;
    final CertVerifyPreviewActivity activity;

    CertNextClickListener(CertVerifyPreviewActivity_ViewBinding binding,
            CertVerifyPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.nextStep();
    }
}
