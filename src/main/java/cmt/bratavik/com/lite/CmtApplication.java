/*
 * Sets up process-wide services at startup and holds shared state that screens reach through the
 * static instance. onCreate stores the instance, tracks activities, and creates one shared AMap
 * location client whose fixes arrive in onLocationChanged and fan out to registered listeners. In
 * the main process only, it also configures image loading, a delayed thread-pool change and push
 * registration. Lifecycle callbacks keep activityStack and currentActivity current, and resume and
 * pause counters decide foreground state; showDialog and the finish methods rely on both.
 */
package cmt.bratavik.com.lite;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import app.session.UserSessionUtil;
import app.thread.MainThreadHandler;
import app.thread.PoolConfig;
import app.thread.ThreadPoolManager;
import app.util.MemoryUtils;
import app.util.ProcessUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cmt.bratavik.com.lite.service.alipush.G7MessageIntentService;
import cmt.bratavik.com.lite.ui.dialog.GlobalDialog;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.NetworkChangeReceiver;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.security.rp.RPSDK;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class CmtApplication extends androidx.multidex.MultiDexApplication implements AMapLocationListener, Thread.UncaughtExceptionHandler {

    /**
     * Set first thing in onCreate and null before that.
     */
    public static CmtApplication instance;
    /**
     * A single shared client, created lazily by initLocationClient and never replaced once set.
     */
    public static AMapLocationClient locationClient;
    /**
     * Receivers of successful fixes. The list is static, so every caller shares it, and the add
     * methods reject duplicates.
     */
    private static List<AMapLocationListener> locationListeners = new ArrayList<>();
    /**
     * Activities in creation order, added on create and removed on destroy; the last element is
     * treated as the top.
     */
    private List<Activity> activityStack = new LinkedList<>();
    /**
     * The most recently created activity that is still alive; when it is destroyed, this falls
     * back to the last stacked activity or null.
     */
    private Activity currentActivity;
    public AMapLocation lastLocation = null;
    /**
     * The latest fix with a non-zero error code, kept apart so that failures never overwrite
     * lastLocation.
     */
    private AMapLocation errorLocation;
    private Handler mainHandler;
    private boolean restartPending = false;
    public boolean locating = false;
    private GlobalDialog alertDialog;
    public static boolean debugMode = false;
    /**
     * Cumulative resume and pause counts that only grow while the process runs, so only their
     * difference matters. For example, resume A, pause A, resume B gives 2 and 1, which means
     * foreground.
     */
    private int resumedCount = 0, pausedCount = 0;

    /**
     * An entry disappears once its String key is no longer strongly referenced elsewhere, so a
     * lookup can miss at any time.
     */
    public WeakHashMap<String, Integer> weakIntCache = new WeakHashMap<String, Integer>();

    public static CmtApplication getInstance() {
        return instance;
    }

    private void cancelNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        locationOption.setNeedAddress(true);//设置返回逆地理地址信息
        // Continuous mode: a new fix is requested every 5000 ms until stopLocation is called.
        locationOption.setInterval(5000);

        return locationOption;
    }

    private void initLocationClient() {
        // Creates the client once; later calls do nothing, so the options and listener set here
        // stay fixed for the process.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(instance);
            locationClient.setLocationOption(createLocationOption());
            locationClient.setLocationListener(instance);
        }
    }

    public Activity getTopActivity() {
        // Returns the last element of the stack. An empty stack makes get(-1) throw
        // IndexOutOfBoundsException, so at least one activity must be alive.
        return activityStack.get(activityStack.size() - 1);
    }

    public AMapLocation getErrorLocation() {
        return errorLocation;
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public void onStartup() {
    }

    public void onShutdown() {
    }

    /**
     * Only creates the client; locating starts when a listener is added.
     */
    public void initLocation() {
        initLocationClient();
    }

    /**
     * Posted from onCreate; it widens the shared thread pool and becomes its rejection handler for
     * both foreground and background tasks.
     */
    private static class PoolInitializer implements Runnable, RejectedExecutionHandler {
        private final RejectedExecutionHandler discardOldestPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Under low memory, the oldest queued task is dropped and the new one is retried.
            // Otherwise the task runs on an extra thread outside the pool, so every rejected task
            // still runs.
            if (MemoryUtils.isLowMemory(5)) {
                discardOldestPolicy.rejectedExecution(r, executor);
            } else {
                Thread thread = executor.getThreadFactory().newThread(r);
                thread.setName("P_CREATE_WHEN_QUEUE_IS_FULL#");
                thread.start();
            }
        }

        @Override
        public void run() {
            ThreadPoolManager.enlargePool();
            PoolConfig pc = ThreadPoolManager.getConfig();
            pc.setPriority(Thread.MAX_PRIORITY);
            pc.foreRejectionHandler = this;
            pc.backRejectionHandler = this;
            ThreadPoolManager.setConfig(pc);
        }
    }

    public boolean isMultiActivity() {
        // True when more than one resume has ever been counted and at least two activities are
        // alive.
        return this.resumedCount > 1 && activityStack.size() > 1;
    }

    public boolean isAppForeground() {
        return this.resumedCount > this.pausedCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because initLocationClient below uses instance as both context and
        // listener.
        instance = this;
        UserSessionUtil.init(this);
        // Bound to the main looper, since onCreate runs on the main thread; showDialog posts to
        // it.
        mainHandler = new Handler();
        this.registerActivityLifecycleCallbacks(new ActivityTracker());
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Creates the location client without starting it.
        initLocation();

        //只在主进程初始化
        if ("com.chinawayltd.wlhy.hailuuo".equals(ProcessUtils.getProcessName(this))) {
            //初始化图片加载配置
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
            // Image loading runs on one low-priority thread in FIFO order, using the custom
            // downloader with 30-second connect and read timeouts.
            config.threadPriority(Thread.NORM_PRIORITY - 2);
            config.denyCacheImageMultipleSizesInMemory();
            config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
            config.imageDownloader(new SslImageDownloader(this, 30000, 30000));
            config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO);
            config.threadPoolSize(1);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
            // Applies the pool changes five seconds later on the main thread rather than during
            // startup.
            MainThreadHandler.postDelayed(new PoolInitializer(), 5000);

            //初始化推送通道，消息交给G7MessageIntentService
            PushServiceFactory.init(this);
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // The registration result goes to PushCallback, and received messages are delivered to
            // G7MessageIntentService.
            pushService.register(this, new PushCallback());
            pushService.setPushIntentService(G7MessageIntentService.class);
        }

        //初始化认证中心
        RPSDK.initialize(this.getApplicationContext());
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            Logger.info("CmtApplication", "定位成功，aMapLocation->" + aMapLocation.toString());
            // Error code 0 marks a successful fix: it replaces lastLocation and is forwarded to
            // every listener in registration order. Any other code is only stored in
            // errorLocation, so listeners never see failures; a null argument is ignored.
            if (aMapLocation.getErrorCode() == 0) {
                lastLocation = aMapLocation;
                for (AMapLocationListener listener : locationListeners) {
                    listener.onLocationChanged(aMapLocation);
                }
            } else {
                errorLocation = aMapLocation;
            }
        }
    }

    @Override
    public void onTerminate() {
        // Clears foreground state, removes all of the app's notifications, runs the onShutdown
        // hook and releases the ORMLite helper before the framework teardown.
        pausedCount = 0;
        resumedCount = 0;
        cancelNotifications();
        onShutdown();
        OpenHelperManager.releaseHelper();
        super.onTerminate();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the throwable, prints it, then ends the process with status 1, so nothing after
        // this handler runs.
        Logger.errorWithThrowable("", "", ex);
        ex.printStackTrace();
        //强制退出
        System.exit(1);
    }

    /**
     * Keeps activityStack and currentActivity in step with the activity lifecycle, and counts
     * resume and pause events for foreground checks.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.debug("CmtApplication", "onActivityCreated->" + activity.getClass().getSimpleName());
            activityStack.add(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.debug("CmtApplication", "onActivityStarted");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedCount++;
            Logger.debug("CmtApplication", "onActivityResumed->" + activity.getClass().getSimpleName() + "是否前台" + isAppForeground());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedCount++;
            Logger.debug("CmtApplication", "onActivityPaused->" + activity.getClass().getSimpleName() + "是否前台" + isAppForeground());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.debug("CmtApplication", "onActivityStopped->" + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.debug("CmtApplication", "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.debug("CmtApplication", "onActivityDestroyed->" + activity.getClass().getSimpleName());
            activityStack.remove(activity);
            if (currentActivity == activity) {
                // Falls back to the newest remaining activity; with none left, currentActivity
                // becomes null.
                currentActivity = activityStack.isEmpty() ? null : getTopActivity();
            }
        }
    }

    public void finishAllActivities() {
        // Finishes every stacked activity. The stack is cleared in finally even when a finish call
        // throws, and currentActivity is left unchanged.
        try {
            for (Activity activity : activityStack) {
                if (null != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("CmtApplication", "catch exception in exitActivity", e);
        } finally {
            activityStack.clear();
        }
    }

    public void finishOtherActivities() {
        try {
            for (Activity activity : activityStack) {
                // currentActivity is the most recently created live activity, not necessarily the
                // resumed one.
                if (null != activity && currentActivity != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("CmtApplication", "catch exception in exitActivity", e);
        } finally {
            activityStack.clear();
            // Afterwards the stack holds only currentActivity, which is null if no activity is
            // alive.
            activityStack.add(currentActivity);
        }
    }

    public void showDialog(final String title, final String content, final String url) {
        // When the app is in the background the request is dropped, not queued.
        if (isAppForeground()) {
            // Called from the push service's worker thread: the dialog is built and shown on the
            // main thread, over the newest activity that is not finishing.
            mainHandler.post(() -> {
                Activity top = null;
                for (Activity activity : activityStack) {
                    if (null != activity && !activity.isFinishing()) top = activity;
                }
                if (null == top) return;
                // Only one global dialog exists at a time, so a dialog already showing is
                // dismissed and replaced.
                if (null != alertDialog && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                alertDialog = new GlobalDialog(top, false);
                alertDialog.setTitleText(title);
                alertDialog.setContentText(content);
                // The left button only closes the dialog; the right button closes it and opens url
                // in GeLiWebActivity.
                alertDialog.setLeftClickListener(new DismissClickListener(this));
                alertDialog.setRightClickListener(new OpenUrlClickListener(this, url));
                alertDialog.show();
            });
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (null != locationListeners) {
            locationListeners.remove(listener);
        }
    }

    public void addLocationListener(AMapLocationListener listener) {
        // Null listeners and listeners already registered are not added.
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
        // A cached successful fix is delivered at once and no new request starts. Otherwise the
        // client is started, created first if needed, and the listener waits for
        // onLocationChanged.
        if (null != this.lastLocation) {
            listener.onLocationChanged(this.lastLocation);
        } else {
            if (null != locationClient) {
                locationClient.startLocation();
            } else {
                initLocationClient();
                locationClient.startLocation();
            }
        }
    }

    /**
     * 新增检测位置改变的listener，并开始新的定位请求，而非返回上一次定位成功的位置
     *
     * @param listener 位置改变的listener
     * @param restart  如果已有定位客户端，是否停止后重新开始定位
     */
    public void addListenerAndRestart(AMapLocationListener listener, boolean restart) {
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }

        // With restart, an existing client is stopped and started again. Otherwise
        // initLocationClient creates a client only if none exists and startLocation is called, so
        // restart false on an existing client just starts it again without stopping.
        if (null != locationClient && restart) {
            locationClient.stopLocation();
            locationClient.startLocation();
        } else {
            initLocationClient();
            locationClient.startLocation();
        }
    }
}
