/*
 * Supplier whose get() runs CommonUtils.prepareActivity on the activity fixed at construction,
 * then returns that same activity; each call repeats the preparation.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;

import app.function.Supplier;

public final class ActivityHolderSupplier implements Supplier {
    private final Activity activity;

    public ActivityHolderSupplier(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        final Activity activity = this.activity;

        CommonUtils.prepareActivity(activity);

        return activity;
    }
}
