/*
 * Click listener that passes taps to activity.onViewClicked; as a ButterKnife
 * DebouncingOnClickListener, it drops rapid repeat clicks.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskNaviBackClickListener extends DebouncingOnClickListener {
    final TaskNaviActivity_ViewBinding binding;
    final TaskNaviActivity activity;

    TaskNaviBackClickListener(TaskNaviActivity_ViewBinding binding, TaskNaviActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
