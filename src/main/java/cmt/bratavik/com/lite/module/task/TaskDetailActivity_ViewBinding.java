/*
 * Binds TaskDetailActivity's pager and dot row from the given view and clears them on unbind, so
 * the activity fields hold views only between the two calls.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cmt.bratavik.com.lite.module.task.widget.AMapViewPager;

import com.chinawayltd.wlhy.hailuuo.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    private TaskDetailActivity activity;

    public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
        this.activity = target;

        // Both lookups throw if the id is missing or the view has another type, naming the field
        // in the message.
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", AMapViewPager.class);
        target.mLlDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDots, "field 'mLlDots'", LinearLayout.class);
    }

    /**
     * Throws on a second call, because the stored activity is cleared on the first call before its
     * fields are nulled.
     */
    @Override
    public void unbind() {
        TaskDetailActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mViewPager = null;
        target.mLlDots = null;
    }
}
