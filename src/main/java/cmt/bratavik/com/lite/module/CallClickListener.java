/*
 * Debounced click listener that calls AboutUsActivity.onCallClicked. DebouncingOnClickListener
 * drops repeat clicks that arrive before it re-enables itself, so one burst of taps calls it once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallClickListener extends DebouncingOnClickListener {
    final AboutUsActivity activity;
    final AboutUsActivity_ViewBinding binding;

    CallClickListener(AboutUsActivity_ViewBinding aboutUsActivity_ViewBinding, AboutUsActivity aboutUsActivity) {
        this.binding = aboutUsActivity_ViewBinding;
        this.activity = aboutUsActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCallClicked();
    }
}
