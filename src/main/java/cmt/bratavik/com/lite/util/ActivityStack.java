/*
 * Groups activities under string keys so that a whole group can be finished with one call.
 * addActivity appends to the key's list, and finishActivities finishes every activity in that list
 * that is not yet destroyed, then drops the key. Both the singleton and the static map are created
 * on the first getInstance call, so that call must come before any other use.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {
    private static ActivityStack instance=null;
    private static Map<String,List<Activity>> activityMap=null;

    private ActivityStack(){
    }

    public static ActivityStack getInstance() {

        if (instance==null){
            instance=new ActivityStack();
            activityMap = new HashMap<>();
        }
        return instance;
    }

    public void addActivity(String key,Activity activity) {
        List<Activity> activityList = activityMap.get(key);
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.add(activity);
        // The list is put back on every call; for a key seen for the first time, this is what
        // stores the newly created list.
        activityMap.put(key,activityList);
    }

    public void finishActivities(String key) {
        List<Activity> activityList = activityMap.get(key);
        if (activityList != null) {
            for (Activity activity : activityList) {
                // Null entries and already destroyed activities are skipped, but they still leave
                // the group when the key is removed below.
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
            activityMap.remove(key);
        }
    }
}
