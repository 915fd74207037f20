/*
 * Reads the name of the running process: from Application.getProcessName on Android P and later,
 * and before that by reflection on the framework's ActivityThread. Any reflection failure is
 * logged and gives null.
 */
package app.process;

import android.app.Application;
import android.os.Build;

import app.log.LogUtil;

import java.lang.reflect.Method;

/**
 * The current process name as the framework knows it.
 */
public class ProcessNames {

    /**
     * Null when it cannot be read.
     */
    public static String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // currentProcessName is static, so invoke takes null as its receiver; setAccessible
            // lets getDeclaredMethod's result be called even though it is not public.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            return (String) method.invoke(null);
        } catch (Exception e) {
            LogUtil.warn("ProcessNames", e);
            return null;
        }
    }
}
