/*
 * Wraps a Runnable with a priority value and a foreground flag, so the pools' priority queues can
 * order it and the rejection path can spot emergencies. run sets the OS thread priority from the
 * flag and tracks a shared busy counter when one is attached. For tasks built with the flag false,
 * it logs the creating thread's stack when the run exceeds 5000 ms.
 */
package app.thread;

import android.os.SystemClock;

import app.log.LogUtil;
import app.util.ThreadUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带优先级的任务: 数值越小越先出队, 优先级为 10 时视为紧急任务
 */
class PriorityTask implements Runnable, Comparable<PriorityTask> {
    private boolean foreground;
    private int priority;
    private Runnable task;
    private AtomicInteger counter;
    private String origin;

    private PriorityTask(Runnable task, int priority, boolean foreground) {
        this.task = task;
        this.priority = priority;
        this.foreground = foreground;
        // The stack is captured at construction, while still on the submitting thread, for the
        // slow-run log below.
        if (!foreground)
            origin = ThreadUtils.dumpThreadStack();
    }

    PriorityTask withCounter(AtomicInteger counter) {
        this.counter = counter;
        return this;
    }

    @Override
    public void run() {
        if (null != counter)
            counter.incrementAndGet();

        try {
            android.os.Process.setThreadPriority(foreground ? android.os.Process.THREAD_PRIORITY_BACKGROUND : android.os.Process.THREAD_PRIORITY_FOREGROUND);
        } catch (Exception e) {
            LogUtil.warn("ThreadTask", e);
        }

        Thread thread = Thread.currentThread();
        LogUtil.info("ThreadTask", "Run task[" + thread.getName() + "]:p=" + thread.getPriority() + ",tp=" + android.os.Process.getThreadPriority(android.os.Process.myTid()));

        long start = SystemClock.elapsedRealtime();
        try {
            task.run();
        } finally {
            // Decrementing in finally keeps the counter balanced even when the task throws; task
            // is cleared only after a normal return.
            if (null != counter)
                counter.decrementAndGet();
        }
        task = null;
        if (!foreground) {
            long cost = SystemClock.elapsedRealtime() - start;
            if (cost > 5000L) {
                LogUtil.info("ThreadTask", "heavy foreground task found: " + cost);
                LogUtil.info("ThreadTask", origin);
            }
        }
    }

    boolean isEmergency() {
        return 10 == priority;
    }

    static void execute(Executor executor, Runnable targetTask, int priority, boolean foreground) {
        executor.execute(new PriorityTask(targetTask, priority, foreground));
    }

    @Override
    public int compareTo(PriorityTask o) {
        if (this == o) {
            return 20 != priority ? 0 : -1;
        }
        // Smaller values dequeue first: priorities 3 and 30 give 3 - 30 = -27. Equal priorities
        // return 1, or -1 when the value is 20, so two distinct tasks never compare as equal.
        return priority == o.priority ? (20 != priority ? 1 : -1) : priority - o.priority;
    }
}
