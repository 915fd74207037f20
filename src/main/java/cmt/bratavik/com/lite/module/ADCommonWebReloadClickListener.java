/*
 * Debounced click listener that calls ADCommonWebActivity.onReloadClicked.
 * DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
 * rapid double tap does not start two reloads.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ADCommonWebReloadClickListener extends DebouncingOnClickListener {
    final ADCommonWebActivity activity;
    final ADCommonWebActivity_ViewBinding binding;

    ADCommonWebReloadClickListener(ADCommonWebActivity_ViewBinding aDCommonWebActivity_ViewBinding, ADCommonWebActivity aDCommonWebActivity) {
        this.binding = aDCommonWebActivity_ViewBinding;
        this.activity = aDCommonWebActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onReloadClicked();
    }
}
