/*
 * Debounced click listener that calls PersonalCenterActivity.onModifyPhoneClicked.
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a quick double tap
 * opens one flow.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalModifyPhoneClickListener extends DebouncingOnClickListener {
    final PersonalCenterActivity activity;
    final PersonalCenterActivity_ViewBinding binding;

    PersonalModifyPhoneClickListener(PersonalCenterActivity_ViewBinding personalCenterActivity_ViewBinding, PersonalCenterActivity personalCenterActivity) {
        this.binding = personalCenterActivity_ViewBinding;
        this.activity = personalCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onModifyPhoneClicked();
    }
}
