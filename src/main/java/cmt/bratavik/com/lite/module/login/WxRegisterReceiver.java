/*
 * Broadcast receiver that LoginActivity registers in regToWx. Whenever WeChat sends its refresh
 * broadcast, it reports the event to VdsAgent and then registers the app with WeChat again through
 * the activity's IWXAPI.
 */
package cmt.bratavik.com.lite.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

// 微信注册
class WxRegisterReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    WxRegisterReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        activity.mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }
}
