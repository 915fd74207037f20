/*
 * Keeps car details by car number in one static map shared across the process; entries are added
 * one car at a time or from a task list, and looked up by number, giving null for an unknown
 * number.
 */
package cmt.bratavik.com.lite.util;

import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoCache {

    private static Map<String, CarInfoEntity> cache = new HashMap<>();

    public static void cacheCarInfo(String carnum, CarInfoEntity carInfoEntity) {
        cache.put(carnum, carInfoEntity);
    }

    public static void cacheFromTasks(List<TaskDetailEntity> taskList) {
        // Tasks with an empty car number are skipped; a later task with the same number replaces
        // the earlier entry.
        for (TaskDetailEntity task : taskList) {
            String carnum = task.getCarnum();
            if (!TextUtils.isEmpty(carnum)) {
                cache.put(carnum, task.getCarInfoEntity());
            }
        }
    }

    public static CarInfoEntity getCarInfo(String carnum) {
        return cache.get(carnum);
    }
}
