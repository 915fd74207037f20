/*
 * Redraws the clock text on each interval tick; the tick count in aLong is not used.
 */
package cmt.bratavik.com.lite.module.clockin;

import io.reactivex.functions.Consumer;

class TimeTickConsumer implements Consumer<Long> {

    final ClockInActivity activity;

    TimeTickConsumer(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        activity.updateTimeText();
    }
}
