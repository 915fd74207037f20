package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.a.b_2;

/**
 * The head-picture click goes straight to onModifyHeadPicClicked.
 */
class ModifyHeadPicClickListener extends b_2 {
    final OldPersonalCenterActivity activity;
    final OldPersonalCenterActivity_ViewBinding binding;

    ModifyHeadPicClickListener(OldPersonalCenterActivity_ViewBinding oldPersonalCenterActivity_ViewBinding, OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.binding = oldPersonalCenterActivity_ViewBinding;
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    public void a(View view) {
        // The photo-source dialog is opened from onModifyHeadPicClicked.
        this.activity.onModifyHeadPicClicked();
    }
}
