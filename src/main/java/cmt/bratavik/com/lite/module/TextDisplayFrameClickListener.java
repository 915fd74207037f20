/*
 * Forwards debounced clicks on TextDisplayActivity's frame view to onFrameClick. Besides the
 * activity, it holds the binding it was given.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TextDisplayFrameClickListener extends DebouncingOnClickListener {
    final TextDisplayActivity_ViewBinding binding;
    final TextDisplayActivity activity;

    TextDisplayFrameClickListener(TextDisplayActivity_ViewBinding binding,
                                  TextDisplayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onFrameClick();
    }
}
