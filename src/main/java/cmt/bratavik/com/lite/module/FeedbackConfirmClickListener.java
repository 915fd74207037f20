/*
 * Forwards clicks on the feedback confirm view to FeedbackActivity.onConfirmClicked, after
 * ButterKnife's DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackConfirmClickListener extends DebouncingOnClickListener {
    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity activity;

    FeedbackConfirmClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onConfirmClicked();
    }
}
