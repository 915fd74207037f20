/*
 * Broadcast receiver built from c, an action string a and b. After the VdsAgent call, an intent
 * whose action equals a is handed to c.a, and then the receiver passes itself to b.a; any other
 * intent is ignored.
 */
package com.alibaba.security.realidentity.jsbridge.exec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.cloud.build.Lb;
import com.alibaba.security.cloud.build.Ub;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 拍照广播接收器
 */
public class TakePhotoApi$1 extends BroadcastReceiver {
    public final Lb c;
    public final String a;
    public final Ub b;

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // A null action never matches, because equals is called on the stored a.
        if (this.a.equals(intent.getAction())) {
            this.c.a(intent);
            this.b.a(this);
        }
    }

    public TakePhotoApi$1(Lb lb, String str, Ub ub) {
        this.c = lb;
        this.a = str;
        this.b = ub;
    }
}
