/*
 * Debounced click listener that calls SettingsActivity.onManualClicked. It holds the binding and
 * activity it was built with, and doClick uses only the activity.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManualClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity target;

    ManualClickListener(SettingsActivity_ViewBinding binding, SettingsActivity settingsActivity) {
        this.binding = binding;
        target = settingsActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onManualClicked();
    }
}
