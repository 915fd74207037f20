/* Stand-in for Aliyun mobile push (not served by the registry): the push channel's service, where
   the app registers and names the intent service that receives its messages. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void setPushIntentService(Class<? extends AliyunMessageIntentService> pushIntentService);
}
