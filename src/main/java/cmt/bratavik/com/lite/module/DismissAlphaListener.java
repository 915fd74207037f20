/*
 * Resets the host activity's window alpha to 1.0, fully opaque, whenever the truck list popup is
 * dismissed.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissAlphaListener implements PopupWindow.OnDismissListener{

    final TruckParamsActivity.TruckListPopupWindow popupWindow;
    final Activity activity;

    DismissAlphaListener(TruckParamsActivity.TruckListPopupWindow truckparamsactivity_TruckListPopupWindow, Activity activity1) {
        popupWindow = truckparamsactivity_TruckListPopupWindow;
        activity = activity1;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        // The edited LayoutParams only take effect once they are set back on the window.
        activity.getWindow().setAttributes(layoutparams);
    }
}
