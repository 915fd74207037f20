/*
 * Opens the in-app online customer service web page when the floating button is tapped. The URL is
 * filled with driver and organization details from the helper when both have loaded.
 */
package cmt.bratavik.com.lite.module.main;

import cmt.bratavik.com.lite.util.UrlUtils;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.MagnetViewListener;

class CustomerServiceClickListener implements MagnetViewListener {

    final FloatingViewHelper helper;

    CustomerServiceClickListener(FloatingViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(FloatingMagnetView magnetView) {
        // Taps are ignored while the host activity is absent, finishing or destroyed.
        if (helper.activity == null || helper.activity.isFinishing() || helper.activity.isDestroyed()) {
            return;
        }

        // If the background driver lookup has not finished or never succeeded, the page opens with
        // all four URL parameters null.
        if (helper.driverInfo == null || helper.user == null) {
            WebAppActivity.start(helper.activity, UrlUtils.getCustomerServiceUrl(null, null, null, null), "在线客服");
            return;
        }

        WebAppActivity.start(helper.activity, UrlUtils.getCustomerServiceUrl(helper.driverInfo.driverName, helper.driverInfo.driverPhone, helper.user.getOrgcode(), helper.user.getOrgName()),
                "在线客服");
    }
}
