/*
 * Forwards clicks on the settings legal-terms view to SettingsActivity.onLegalTermsClicked. The
 * debouncing base class drops rapid repeat taps before doClick runs.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LegalTermsClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity activity;

    LegalTermsClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLegalTermsClicked();
    }
}
