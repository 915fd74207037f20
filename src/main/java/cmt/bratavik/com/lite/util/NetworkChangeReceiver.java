package cmt.bratavik.com.lite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cmt.bratavik.com.lite.component.BooleanEvent;
import cmt.bratavik.com.lite.component.EventBus;

/**
 * On each connectivity change, posts a BooleanEvent whose tag tells whether a network is now
 * connected; screens show or hide their no-network hint from it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int EVENT_NETWORK_CHANGED = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils.isNetworkConnected(context);
        Logger.debug("NetworkChangeReceiver", "network connected: " + connected);
        EventBus.getDefault().post(new BooleanEvent(EVENT_NETWORK_CHANGED, connected));
    }
}
