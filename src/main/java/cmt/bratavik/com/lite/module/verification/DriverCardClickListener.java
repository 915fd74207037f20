/*
 * Routes a click on the preview screen's driver card slot to
 * CertVerifyPreviewActivity.onDriverCardUploadClick. Extending ButterKnife's debouncing listener
 * keeps a quick double tap from starting two uploads.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverCardClickListener extends DebouncingOnClickListener {
    final CertVerifyPreviewActivity_ViewBinding binding;
    final CertVerifyPreviewActivity activity;

    DriverCardClickListener(CertVerifyPreviewActivity_ViewBinding binding, CertVerifyPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDriverCardUploadClick();
    }
}
