/*
 * Finds a process name, mainly the current process's, by trying the ActivityManager list of
 * running processes, then ProcessNames, then the kernel's /proc/<pid>/cmdline, taking the first
 * non-empty answer.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.process.ProcessNames;

import java.util.List;

public class ProcessUtils {

    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager manager = SystemManagers.getActivityManager(context);
        List<ActivityManager.RunningAppProcessInfo> processes = SystemManagers.getRunningProcesses(manager);
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        // Null when no listed process has this pid, including when the manager was unavailable,
        // since getRunningProcesses yields an empty list then.
        return null;
    }

    public static String readCmdline(int pid) {
        String cmdline = FileUtils.readFileToString("/proc/" + pid + "/cmdline");
        // trim also strips trailing NUL characters, which separate the arguments in cmdline.
        return cmdline != null ? cmdline.trim() : null;
    }

    // 获取进程名, 依次尝试:
    // 1. ActivityManager.getRunningAppProcesses()
    // 2. ProcessNames.readProcessName()
    // 3. /proc/<pid>/cmdline .trim
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String name = getProcessNameByPid(context, pid);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = ProcessNames.readProcessName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return readCmdline(pid);
    }
}
