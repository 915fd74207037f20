/*
 * Routes a click on the ID card front slot to CertVerifyPreviewActivity.onIdCardFrontUploadClick.
 * The ButterKnife debouncing base class keeps repeated quick taps from firing the handler more
 * than once.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdCardFrontClickListener extends DebouncingOnClickListener {
    final CertVerifyPreviewActivity_ViewBinding binding;
    final CertVerifyPreviewActivity activity;

    IdCardFrontClickListener(CertVerifyPreviewActivity_ViewBinding binding, CertVerifyPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onIdCardFrontUploadClick();
    }
}
