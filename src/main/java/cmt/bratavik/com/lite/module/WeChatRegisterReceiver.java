/*
 * Broadcast receiver that, for any intent delivered to it, registers the app ID with
 * RegisterOrForgetActivity's mWXAPI. The intent's action and extras are never read, so every
 * broadcast it receives triggers the same registration.
 */
package cmt.bratavik.com.lite.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

class WeChatRegisterReceiver extends BroadcastReceiver {
    final RegisterOrForgetActivity activity;

    WeChatRegisterReceiver(RegisterOrForgetActivity registerOrForgetActivity) {
        this.activity = registerOrForgetActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        this.activity.mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }
}
