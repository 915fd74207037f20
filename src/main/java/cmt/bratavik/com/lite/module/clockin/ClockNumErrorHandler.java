/*
 * Error path of the car-number request. It prints the stack trace and logs a line under the
 * activity's tag, and the drop-down list stays unchanged.
 */
package cmt.bratavik.com.lite.module.clockin;

import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Consumer;

class ClockNumErrorHandler implements Consumer<Throwable> {

    final ClockInActivity activity;

    ClockNumErrorHandler(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Logger.error(activity.TAG, "getClockedNums exception in clock");
    }
}
