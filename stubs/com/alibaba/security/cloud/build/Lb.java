/* Stand-in for an internal type of the Alibaba real-person verification SDK (not served by the
   registry; the names are the SDK's own): takes the photo broadcast TakePhotoApi$1 receives. */
package com.alibaba.security.cloud.build;

import android.content.Intent;

public interface Lb {
    void a(Intent intent);
}
