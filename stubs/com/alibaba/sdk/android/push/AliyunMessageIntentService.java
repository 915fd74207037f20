/* Stand-in for Aliyun mobile push (not served by the registry): the service the push channel
   hands messages to. No channel runs here: a run hands a message in with deliver(message) on a
   service instance, or starts the service with the message as the EXTRA_MESSAGE extra; either way
   it goes to onMessage. */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {
    /** The intent extra (a CPushMessage) that onHandleIntent hands to onMessage. */
    public static final String EXTRA_MESSAGE = "com.alibaba.sdk.android.push.message";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof CPushMessage) {
            deliver((CPushMessage) message);
        }
    }

    /** Test-facing: a message arriving on the push channel. */
    public void deliver(CPushMessage message) {
        onMessage(this, message);
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
