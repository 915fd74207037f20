/*
 * Runs Runnables on the Android main thread through one shared Handler bound to the main Looper,
 * with plain, front-of-queue and delayed posting.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHandler implements Handler.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    private static final MainThreadHandler instance = new MainThreadHandler();

    private MainThreadHandler() {
    }

    public static void post(Runnable r) {
        instance.handler.post(r);
    }

    public static void postAtFront(Runnable r){
        instance.handler.postAtFrontOfQueue(r);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Posted Runnables run directly and never reach this method. It serves plain messages
        // whose obj is an Object[] with the message at index 0 and the callback at index 1.
        Object[] args = (Object[]) msg.obj;
        Handler.Callback cb = (Handler.Callback) args[1];
        return cb.handleMessage((Message) args[0]);
    }

    public static void postDelayed(Runnable r, long delayMillis){
        instance.handler.postDelayed(r, delayMillis);
    }
}
