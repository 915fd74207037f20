/*
 * A ButterKnife click listener that forwards clicks on the bound reload view to
 * GeLiWebActivity.onReloadClicked. DebouncingOnClickListener calls doClick and drops clicks that
 * come too soon after the last one.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeLiWebReloadClickListener extends DebouncingOnClickListener {

    final GeLiWebActivity_ViewBinding binding;
    final GeLiWebActivity activity;

    GeLiWebReloadClickListener(GeLiWebActivity_ViewBinding geliwebactivity_viewbinding, GeLiWebActivity geliwebactivity) {
        super();
        binding = geliwebactivity_viewbinding;
        activity = geliwebactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onReloadClicked();
    }
}
