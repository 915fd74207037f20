/*
 * Passes a debounced click to TaskNaviActivity.onViewClicked with the clicked view, where the
 * activity tells its buttons apart.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskNaviClickThree extends DebouncingOnClickListener {
    final TaskNaviActivity_ViewBinding binding;
    final TaskNaviActivity activity;

    TaskNaviClickThree(TaskNaviActivity_ViewBinding binding, TaskNaviActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    /**
     * Clicks that follow another too quickly are dropped by DebouncingOnClickListener before
     * reaching doClick.
     */
    @Override
    public void doClick(View p) {
        activity.onViewClicked(p);
    }
}
