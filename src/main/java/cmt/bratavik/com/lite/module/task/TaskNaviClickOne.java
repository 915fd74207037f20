/*
 * Passes a debounced click to TaskNaviActivity.onViewClicked with the clicked view, so the
 * activity tells its buttons apart by that view.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskNaviClickOne extends DebouncingOnClickListener {
    final TaskNaviActivity_ViewBinding binding;
    final TaskNaviActivity activity;

    TaskNaviClickOne(TaskNaviActivity_ViewBinding binding, TaskNaviActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    /**
     * ButterKnife's DebouncingOnClickListener calls doClick only for clicks that do not follow
     * another too quickly.
     */
    @Override
    public void doClick(View p) {
        activity.onViewClicked(p);
    }
}
