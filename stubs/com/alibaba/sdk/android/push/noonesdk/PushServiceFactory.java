/* Stand-in for Aliyun mobile push (not served by the registry): the factory of the one
   CloudPushService. No channel runs here: it keeps what the app registered (the context and the
   intent service class); a run hands in a message with deliver(message), which starts the
   registered service with the message under AliyunMessageIntentService.EXTRA_MESSAGE, as the
   channel does when a message arrives. Without a registration nothing is delivered. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.notification.CPushMessage;

public class PushServiceFactory {

    private static Context appContext;
    private static final Channel CHANNEL = new Channel();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return CHANNEL;
    }

    /** Test-facing: a message arriving on the push channel; false when no app has registered. */
    public static boolean deliver(CPushMessage message) {
        return CHANNEL.deliver(message);
    }

    private static final class Channel implements CloudPushService {
        private Context registered;
        private Class<? extends AliyunMessageIntentService> service;

        @Override
        public void register(Context context, CommonCallback callback) {
            registered = appContext != null ? appContext : context.getApplicationContext();
        }

        @Override
        public void setPushIntentService(Class<? extends AliyunMessageIntentService> pushIntentService) {
            service = pushIntentService;
        }

        boolean deliver(CPushMessage message) {
            if (registered == null || service == null) {
                return false;
            }
            Intent intent = new Intent(registered, service);
            intent.putExtra(AliyunMessageIntentService.EXTRA_MESSAGE, message);
            registered.startService(intent);
            return true;
        }
    }
}
