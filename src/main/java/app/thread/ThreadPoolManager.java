/*
 * Owns a lazily built singleton with three executors: a foreground pool and a background pool,
 * each fed by a size-capped priority queue of PriorityTask, and an unbounded cached pool. Each
 * submission wraps the Runnable in a PriorityTask. A task with priority 10 is refused by the
 * queue; when no thread can take it, the installed RejectionHandler runs it on its own thread
 * instead of the default discard policy. getConfig and setConfig read and change pool sizes, queue
 * limits, rejection delegates and thread priorities at run time.
 */
package app.thread;

import android.os.Handler;

import app.log.LogUtil;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private ThreadPoolExecutor foreExecutor, backExecutor, cacheExecutor;
    private BoundedTaskQueue foreQueue, backQueue;
    private int forePriority = 7, backPriority = 3;
    private AtomicInteger busyCounter = new AtomicInteger(0);

    private ThreadPoolManager() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Example: 8 CPUs give foreCoreSize max(2, 4) = 4 and queueSize 64; 2 CPUs give 2 and 16.
        // Core and maximum are equal, so a task the queue refuses goes straight to rejection.
        int foreCoreSize = Math.max(2, (cpuCount >> 1));
        int queueSize = cpuCount * 8, backCoreSize = 1;
        // One DiscardOldestPolicy instance serves both pools. On rejection it drops the task at
        // the head of the queue and retries the submission.
        RejectedExecutionHandler defaultHandler = new ThreadPoolExecutor.DiscardOldestPolicy();

        foreQueue = new BoundedTaskQueue(queueSize);
        foreExecutor = new ThreadPoolExecutor(
                foreCoreSize,
                foreCoreSize,
                1,
                TimeUnit.SECONDS,
                foreQueue,
                new NamedThreadFactory(1),
                defaultHandler);
        // With a 1-second keep-alive, even core threads end after a second idle, so an idle pool
        // holds no threads.
        foreExecutor.allowCoreThreadTimeOut(true);

        backQueue = new BoundedTaskQueue(queueSize);
        backExecutor = new ThreadPoolExecutor(
                backCoreSize,
                backCoreSize,
                1,
                TimeUnit.SECONDS,
                backQueue,
                new NamedThreadFactory(2),
                defaultHandler);
        backExecutor.allowCoreThreadTimeOut(true);

        // A SynchronousQueue holds nothing, so each task goes to an idle thread or a new one;
        // threads idle for 20 seconds end.
        cacheExecutor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                20, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(0));
        // This must run after both executors exist, since it wraps each executor's current
        // handler; getConfig and setConfig rely on it when they cast to RejectionHandler.
        RejectionHandler.install(busyCounter, foreExecutor, backExecutor);

        LogUtil.info("ThreadPoolMgr", "Init foreThread amount=" + foreCoreSize + ", backThread amount=" + backCoreSize + ", workQueue amount=" + queueSize + ", default handle=" + defaultHandler);
    }

    private static class InstanceHolder {
        /**
         * The pools are built on the first access to instance, and class initialization makes that
         * happen once.
         */
        static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static void executeForeground(Runnable task) {
        executeForeground(task, 30);
    }

    public static void executeBackground(Runnable task) {
        executeBackground(task, 30);
    }

    public static void executeForeground(Runnable task, int priority) {
        // Goes to backExecutor, whose threads are made with backPriority. The flag is true, so run
        // sets THREAD_PRIORITY_BACKGROUND.
        PriorityTask.execute(InstanceHolder.instance.backExecutor, task, priority, true);
    }

    public static void executeBackground(Runnable task, int priority) {
        // Goes to foreExecutor with the flag false, so the task records its creator's stack and is
        // timed.
        PriorityTask.execute(InstanceHolder.instance.foreExecutor, task, priority, false);
    }

    public static ThreadLooper newLooper(Handler.Callback task) {
        return newLooper(task, 0);
    }

    public static ThreadLooper newLooper(Handler.Callback task, int priority) {
        return new ThreadLooper(task, priority);
    }

    public static PoolConfig getConfig() {
        // Returns a fresh snapshot on each call; editing it changes nothing until it is passed to
        // setConfig.
        PoolConfig cfg = new PoolConfig();
        ThreadPoolManager mgr = InstanceHolder.instance;

        cfg.foreRejectionHandler = ((RejectionHandler)mgr.foreExecutor.getRejectedExecutionHandler()).delegate;
        cfg.backRejectionHandler = ((RejectionHandler)mgr.backExecutor.getRejectedExecutionHandler()).delegate;
        cfg.foreCoreSize = mgr.foreExecutor.getCorePoolSize();
        cfg.backCoreSize = mgr.backExecutor.getCorePoolSize();
        cfg.foreMaxSize = mgr.foreExecutor.getMaximumPoolSize();
        cfg.backMaxSize = mgr.backExecutor.getMaximumPoolSize();
        cfg.forePriority = mgr.forePriority;
        cfg.backPriority = mgr.backPriority;
        cfg.foreQueueSize = mgr.foreQueue.queueLimit;
        cfg.backQueueSize = mgr.backQueue.queueLimit;

        return cfg;
    }

    public static void enlargePool() {
        ThreadPoolManager mgr = InstanceHolder.instance;
        int cores = Runtime.getRuntime().availableProcessors();
        // Example: 8 CPUs give a foreground core of 8 and max of 32, and a background core of 2
        // and max of 4. Threads above core size start only once BoundedTaskQueue refuses a task.
        // Each maximum is raised first: a core size above the current maximum is refused.
        mgr.foreExecutor.setMaximumPoolSize(cores << 2);
        mgr.foreExecutor.setCorePoolSize(cores);
        // With 4 or fewer CPUs the background maximum stays at 3.
        mgr.backExecutor.setMaximumPoolSize(Math.max(3, (cores >> 1)));
        mgr.backExecutor.setCorePoolSize(2);
        LogUtil.info("ThreadPoolMgr", "enlargePool foreThread coreSize=" + cores + ", maxSize=" + mgr.foreExecutor.getMaximumPoolSize() + "; backThread coreSize=" + mgr.backExecutor.getCorePoolSize() + ", maxSize=" + mgr.backExecutor.getMaximumPoolSize());
    }

    public static void setConfig(PoolConfig cfg) {
        ThreadPoolManager mgr = InstanceHolder.instance;

        RejectionHandler criticalRejectionHandler = (RejectionHandler) mgr.foreExecutor.getRejectedExecutionHandler();
        if (cfg.foreRejectionHandler != criticalRejectionHandler.delegate)
            criticalRejectionHandler.delegate = cfg.foreRejectionHandler;

        RejectionHandler regularRejectionHandler = (RejectionHandler) mgr.backExecutor.getRejectedExecutionHandler();
        if (cfg.backRejectionHandler != regularRejectionHandler.delegate)
            regularRejectionHandler.delegate = cfg.backRejectionHandler;

        int forePriority = cfg.forePriority;
        // New priorities apply only to threads the factories create later; running threads keep
        // theirs.
        if (forePriority != mgr.forePriority) mgr.forePriority = forePriority;
        int backPriority = cfg.backPriority;
        if (backPriority != mgr.backPriority) mgr.backPriority = backPriority;

        // Maxima are raised first, so a larger core size is never set above the current maximum.
        // Example: going from core 4, max 4 to 8 and 8, max becomes 8, then core becomes 8.
        if (cfg.foreMaxSize > mgr.foreExecutor.getMaximumPoolSize())
            mgr.foreExecutor.setMaximumPoolSize(cfg.foreMaxSize);
        if (cfg.backMaxSize > mgr.backExecutor.getMaximumPoolSize())
            mgr.backExecutor.setMaximumPoolSize(cfg.backMaxSize);

        if (cfg.foreCoreSize != mgr.foreExecutor.getCorePoolSize())
            mgr.foreExecutor.setCorePoolSize(cfg.foreCoreSize);
        if (cfg.backCoreSize != mgr.backExecutor.getCorePoolSize())
            mgr.backExecutor.setCorePoolSize(cfg.backCoreSize);

        // Maxima are set exactly only after the cores, so shrinking works too. Example: going from
        // 4 and 4 to 2 and 2, core drops to 2 first, then max to 2.
        if (cfg.foreMaxSize != mgr.foreExecutor.getMaximumPoolSize())
            mgr.foreExecutor.setMaximumPoolSize(cfg.foreMaxSize);
        if (cfg.backMaxSize != mgr.backExecutor.getMaximumPoolSize())
            mgr.backExecutor.setMaximumPoolSize(cfg.backMaxSize);

        // A new limit affects later offers only; tasks already queued beyond a lowered limit stay
        // queued.
        if (cfg.foreQueueSize != mgr.foreQueue.queueLimit)
            mgr.foreQueue.queueLimit = cfg.foreQueueSize;
        if (cfg.backQueueSize != mgr.backQueue.queueLimit)
            mgr.backQueue.queueLimit = cfg.backQueueSize;
    }

    private static class RejectionHandler implements RejectedExecutionHandler {
        private RejectedExecutionHandler delegate;
        private AtomicInteger counter;
        private ThreadFactory threadFactory;

        private RejectionHandler(ThreadPoolExecutor e, AtomicInteger busyCounter) {
            delegate = e.getRejectedExecutionHandler();
            this.counter = busyCounter;
            this.threadFactory = e.getThreadFactory();
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

            //紧急任务单独起线程执行;否则紧急任务或有可能无法执行.
            if (r instanceof PriorityTask) {
                PriorityTask task = (PriorityTask) r;
                // Emergency tasks get a thread from the executor's own factory, so they carry that
                // pool's Java priority, and the shared busy counter counts them while they run.
                if (task.isEmergency()) {
                    ThreadFactory factory = threadFactory;
                    Thread tmp = factory.newThread(task.withCounter(counter));
                    tmp.setName("P_EMERGENCY_TASK_WHEN_BLOCKED");
                    tmp.start();
                    return;
                }
            }

            // Every other rejected task goes to the delegate, which setConfig can swap.
            delegate.rejectedExecution(r, executor);
        }

        static void install(AtomicInteger busyCounter, ThreadPoolExecutor... executors) {
            for (ThreadPoolExecutor e : executors) {
                //use delegating pattern trace block state.
                e.setRejectedExecutionHandler(new RejectionHandler(e, busyCounter));
            }
        }
    }

    private class NamedThreadFactory implements ThreadFactory {
        private int priority;
        private AtomicInteger counter;

        NamedThreadFactory(int priority) {
            this.priority = priority;
            counter = new AtomicInteger(0);
        }

        @Override
        public Thread newThread(Runnable r) {
            int tp;
            String tn;
            // Values are read from the enclosing manager at each creation. 1 uses forePriority
            // with P_FORE_TASK#, 2 uses backPriority with P_BACK_TASK#, and anything else uses
            // NORM_PRIORITY with CACHE_TASK#. Numbering is per factory, e.g. P_FORE_TASK#1, #2.
            switch (priority) {
                case 1: {
                    tp = forePriority;
                    tn = "P_FORE_TASK#";
                    break;
                }
                case 2: {
                    tp = backPriority;
                    tn = "P_BACK_TASK#";
                    break;
                }
                default: {
                    tp = Thread.NORM_PRIORITY;
                    tn = "CACHE_TASK#";
                    break;
                }
            }
            Thread thread = new Thread(r, tn + counter.incrementAndGet());
            thread.setPriority(tp);
            LogUtil.info("ThreadPoolMgr", "Thread Create from factory:name=" + thread.getName() + ", priority=" + thread.getPriority());
            return thread;
        }
    }

    private static class BoundedTaskQueue extends PriorityBlockingQueue<Runnable> {
        private int queueLimit;

        BoundedTaskQueue(int queueLimit) {
            this.queueLimit = queueLimit;
        }

        @Override
        public boolean offer(Runnable runnable) {

            if (runnable instanceof PriorityTask) {
                PriorityTask task = (PriorityTask) runnable;

                //紧急任务不入队,交由拒绝策略处理
                if (task.isEmergency())
                    return false;
            }
            // PriorityBlockingQueue never refuses on its own; this cap makes the executor see a
            // full queue. With queueLimit 64 and 64 tasks waiting, the next offer returns false,
            // and the task is rejected unless a thread above core size can start.
            return size() < queueLimit && super.offer(runnable);
        }
    }
}
