/*
 * Fetches Android system services with every failure caught and logged, so callers get null
 * managers or an empty process list rather than an exception.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import app.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemManagers {

    /**
     * 获取运行中的进程列表, 异常或结果为空时返回空列表
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(ActivityManager manager) {
        List<ActivityManager.RunningAppProcessInfo> list = null;
        try {
            if (manager != null) {
                list = manager.getRunningAppProcesses();
            }
        } catch (Exception e) {
            LogUtil.warn("SystemMgrUtils", e);
        }
        // Falls back to a new empty list so callers such as ProcessUtils can loop without a null
        // check.
        return list == null ? new ArrayList<>() : list;
    }

    public static PackageManager getPackageManager(Context context) {
        PackageManager pm = null;
        try {
            pm = context.getPackageManager();
        } catch (Throwable e) {
            LogUtil.warn("SystemMgrUtils", e);
        }
        return pm;
    }

    public static ActivityManager getActivityManager(Context context) {
        ActivityManager manager = null;
        try {
            manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (Throwable e) {
            LogUtil.warn("SystemMgrUtils", e);
        }
        return manager;
    }

}
