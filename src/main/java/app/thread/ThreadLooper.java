/*
 * Starts one HandlerThread per instance, named THREAD_LOOPER#n from a global serial, and exposes a
 * Handler that delivers messages to the given callback on that thread. createdCount holds
 * constructions minus quit calls that succeeded.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

public class ThreadLooper {

    private final HandlerThread thread;
    public final Handler handler;

    ThreadLooper(Handler.Callback callback, int priority) {
        this.thread = new HandlerThread("THREAD_LOOPER#" + threadSerial.incrementAndGet(), priority);
        // The thread must be started first, because getLooper waits for a live thread to prepare
        // its Looper.
        this.thread.start();
        this.handler = new Handler(thread.getLooper(), callback);
        createdCount.incrementAndGet();
    }

    public boolean quit() {
        if (thread.quit()) {
            createdCount.decrementAndGet();
            return true;
        }
        return false;
    }

    static final AtomicInteger createdCount = new AtomicInteger(0);
    private final static AtomicInteger threadSerial = new AtomicInteger(0);
}
