/*
 * Runnable that updateHours posts with a 100 ms delay to rebuild the minute wheel.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

class MinuteRefreshTask implements Runnable {

    final DateTimePicker picker;

    MinuteRefreshTask(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.updateMinutes();
    }
}
