/*
 * Debounced click listener that calls OldPersonalCenterActivity.onModifyHeadPicClicked.
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a quick double tap
 * opens one flow.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyHeadPicClickListener extends DebouncingOnClickListener {
    final OldPersonalCenterActivity activity;
    final OldPersonalCenterActivity_ViewBinding binding;

    ModifyHeadPicClickListener(OldPersonalCenterActivity_ViewBinding oldPersonalCenterActivity_ViewBinding, OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.binding = oldPersonalCenterActivity_ViewBinding;
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onModifyHeadPicClicked();
    }
}
