/*
 * Forwards clicks on CommonWebActivity's reload view to onReloadClicked. The debouncing base class
 * drops rapid repeat taps before doClick runs.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReloadClickListener extends DebouncingOnClickListener {
    final CommonWebActivity_ViewBinding binding;
    final CommonWebActivity activity;

    ReloadClickListener(CommonWebActivity_ViewBinding binding, CommonWebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onReloadClicked();
    }
}
