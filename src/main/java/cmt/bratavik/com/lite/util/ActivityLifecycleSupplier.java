/*
 * Supplier whose get() runs CommonUtils.releaseActivity on the activity fixed at construction,
 * then returns that same activity; each call repeats the release.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;

import app.function.Supplier;

public final class ActivityLifecycleSupplier implements Supplier {
    private final Activity activity;

    public ActivityLifecycleSupplier(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        final Activity activity = this.activity;

        CommonUtils.releaseActivity(activity);

        return activity;
    }
}
