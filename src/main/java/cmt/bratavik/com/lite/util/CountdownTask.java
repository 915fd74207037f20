/*
 * A TimerTask that reports a countdown to a Handler on each run. The end time is fixed when the
 * task is constructed, not when it is scheduled. Before the end, each run sends what=0 with the
 * remaining seconds in arg1; afterwards it sends what=1 on every run until the timer cancels it.
 */
package cmt.bratavik.com.lite.util;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    private long endTime;
    private Handler handler;

    public CountdownTask(Handler handler, long countdownDuration) {
        this.handler = handler;
        endTime = System.currentTimeMillis() + countdownDuration;
    }

    @Override
    public void run() {
        long diff = endTime - System.currentTimeMillis();
        if (diff < 0) {
            handler.sendEmptyMessage(1);
        } else {
            Message message = Message.obtain();
            // Integer division plus one, so 4500 ms left gives 5 and an exact 4000 ms also gives
            // 5. The value never drops below 1 before the end message.
            message.arg1 = (int) (diff / 1000 + 1);
            message.what = 0;
            handler.sendMessage(message);
        }
    }
}
