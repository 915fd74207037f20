/*
 * Forwards a click to SettingsActivity.onChangePwdClicked. It extends Butter Knife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks, so doClick runs only for accepted
 * ones.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity target;

    ChangePwdClickListener(SettingsActivity_ViewBinding binding, SettingsActivity settingsActivity) {
        this.binding = binding;
        target = settingsActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onChangePwdClicked();
    }
}
