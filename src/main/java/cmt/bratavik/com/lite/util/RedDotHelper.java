/*
 * Keeps per-user red-dot flags in shared preferences, keyed by "RED_DOT" plus the dot code plus
 * the current user id, and starts the remote fetch of those flags.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.component.FlagEvent;
import cmt.bratavik.com.lite.entity.GetRedDotResponseEntity;

import java.util.List;

public class RedDotHelper {
    static void saveRedDots(Context context, List<GetRedDotResponseEntity> entities) {
        String userId = UserSessionManager.getUserId();
        for (GetRedDotResponseEntity entity : entities) {
            // Example: code 31 for user u1 gives key RED_DOT31u1; a null user id is appended as
            // the text null.
            String key = "RED_DOT" + entity.getCode() + userId;
            boolean value = entity.getIsShow();
            PreferencesUtil.putBoolean(context, PreferencesUtil.PREF_FILE_NAME, key, value);
            // Only code 31 also posts a FlagEvent carrying its show state on the default EventBus.
            if (Integer.valueOf(entity.getCode()) == 31) {
                EventBus.getDefault().post(new FlagEvent(Integer.valueOf(entity.getCode()), value));
            }
        }
    }

    public static void requestRedDots(Context context) {
        RequestUtils.getRedDots(new RedDotConsumer(context), new NoOpErrorConsumer());
    }

    public static void saveRedDot(Context context, int code, boolean hasTrack) {
        String key = "RED_DOT" + code + UserSessionManager.getUserId();
        PreferencesUtil.putBoolean(context, PreferencesUtil.PREF_FILE_NAME, key, hasTrack);
    }
}
