/*
 * Creates a high-importance notification channel with red lights and a vibration pattern on
 * Android 8.0 (API 26) and later. It does nothing on older versions, without a
 * NotificationManager, or with an empty name.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

public class NotificationUtils {

    public static void createChannel(Context context,
                                     String channelId,
                                     String channelName,
                                     String channelDescription) {
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager != null && !TextUtils.isEmpty(channelName)) {
            // An existing channel with this id is left untouched, so repeated calls do not change
            // its settings.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(
                        channelId, channelName, importance);
                channel.setDescription(channelDescription);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                // Durations are in milliseconds; Android reads the array as alternating wait and
                // vibrate periods, starting with a wait.
                channel.setVibrationPattern(new long[]{
                        100L /* ms vibrate */, 200, 300, 400, 500, 400, 300, 200, 400
                });

                notificationManager.createNotificationChannel(channel);
            }
        }
    }

}
