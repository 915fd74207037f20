/* Stand-in for an internal type of the Alibaba real-person verification SDK (not served by the
   registry; the names are the SDK's own): is handed the receiver once its broadcast arrived. */
package com.alibaba.security.cloud.build;

import android.content.BroadcastReceiver;

public interface Ub {
    void a(BroadcastReceiver receiver);
}
