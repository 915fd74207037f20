/*
 * Click listener for the guide's temporary-unverify button. On each click that the debouncing base
 * class lets through, it calls the activity's onTemporaryUnverifyClick, which closes the guide.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TemporaryUnverifyListener extends DebouncingOnClickListener {
    final VerifyGuideActivity_ViewBinding binding;
    final VerifyGuideActivity target;

    TemporaryUnverifyListener(VerifyGuideActivity_ViewBinding binding, VerifyGuideActivity verifyGuideActivity) {
        this.binding = binding;
        this.target = verifyGuideActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onTemporaryUnverifyClick();
    }
}
