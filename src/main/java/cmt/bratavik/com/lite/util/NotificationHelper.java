/*
 * Builds a tap-target Intent for each kind of pushed message and passes it to notify, which asks
 * NotificationUtils for the channel, wraps the Intent in a PendingIntent and posts the
 * notification under an id taken from the clock. The application instance is the Context, so every
 * Intent is started from outside an activity and gets FLAG_ACTIVITY_NEW_TASK.
 * openNotificationSettings chooses the settings screen by Android version.
 */
package cmt.bratavik.com.lite.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.util.NotificationUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.SplashActivity;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * System notifications for pushed messages, and the way to the app's notification settings.
 * A tap on a waybill notification opens the waybill (or, without one, the app's messages); a
 * task notification opens the task through the splash screen; a web notification opens its URL.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "cmt_push";
    private static final String CHANNEL_NAME = "消息通知";

    public static void showWaybillNotification(String waybillId, int invoiceFlag, String title, String content) {
        Context context = CmtApplication.getInstance();
        Intent intent;
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the splash screen
        // flagged as coming from a notification.
        if (!TextUtils.isEmpty(waybillId)) {
            intent = WaybillDetailActivity.getIntent(context, waybillId, invoiceFlag);
        } else {
            intent = new Intent(context, SplashActivity.class);
            intent.putExtra("IS_FROM_NOTIFICATION", true);
        }
        notify(context, title, content, intent);
    }

    public static void showTaskNotification(String title, String content, String taskcode) {
        Context context = CmtApplication.getInstance();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("IS_FROM_NOTIFICATION", true);
        intent.putExtra("IS_FROM_NOTIFICATION_TASKCODE", taskcode);
        notify(context, title, content, intent);
    }

    public static void showWebNotification(String title, String content, String url) {
        Context context = CmtApplication.getInstance();
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.EXTRA_STR_URL, url);
        notify(context, title, content, intent);
    }

    /**
     * Opens the system screen of this app's notification settings.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // The per-app notification settings action exists only from API 26 (O); older releases get
        // the app details screen, named by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // The given Context need not be an activity, and an activity started from any other
        // Context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void notify(Context context, String title, String content, Intent intent) {
        NotificationUtils.createChannel(context, CHANNEL_ID, CHANNEL_NAME, CHANNEL_NAME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Masking keeps the low 31 bits of the millisecond clock, so the id is non-negative; the
        // same value is the PendingIntent request code and the notification id, so notifications
        // posted in different milliseconds get separate PendingIntents and do not replace each
        // other, while two posted in the same millisecond share an id and the later replaces the
        // earlier.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and FLAG_IMMUTABLE
        // satisfies Android 12 and later, which require the mutability of each PendingIntent to be
        // stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, builder.build());
        }
    }
}
