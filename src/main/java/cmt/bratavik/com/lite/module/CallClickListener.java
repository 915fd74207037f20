package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.a.b_2;

/**
 * The call click goes straight to onCallClicked.
 */
class CallClickListener extends b_2 {
    final AboutUsActivity activity;
    final AboutUsActivity_ViewBinding binding;

    CallClickListener(AboutUsActivity_ViewBinding aboutUsActivity_ViewBinding, AboutUsActivity aboutUsActivity) {
        this.binding = aboutUsActivity_ViewBinding;
        this.activity = aboutUsActivity;
    }

    @Override
    public void a(View view) {
        // The number and any permission check are left to onCallClicked.
        this.activity.onCallClicked();
    }
}
