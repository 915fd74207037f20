/*
 * Puts a draggable floating help button on one activity and looks up the current driver's details
 * in the background, so that a tap can open customer service prefilled. show attaches the shared
 * FloatingView to the activity, sets its layout, icon and size, adds it, installs the click
 * listener, and then starts the lookup. hide detaches the view again. Driver and user details live
 * in package fields that CustomerServiceClickListener reads at tap time. They stay null until the
 * lookups complete.
 */
package cmt.bratavik.com.lite.module.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.OptionalUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.module.verification.network.api.CarDriverApi;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.utils.ContractUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.imuxuan.floatingview.FloatingView;

public class FloatingViewHelper {

    final BaseActivity activity;

    public FloatingViewHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Filled asynchronously by loadDriverInfo and null until the driver query returns a response.
     * Read, together with user, by the click listener.
     */
    DriverInfoEntity driverInfo;
    UserInfo user;

    public void hide() {
        FloatingView.get().detach(activity);
    }

    public void show() {
        FloatingView.get().attach(activity);
        FloatingView.get().customView(R.layout.view_help_bill);
        FloatingView.get().icon(R.mipmap.ic_help);
        FloatingView.get().layoutParams(buildButtonLayoutParams(activity));
        FloatingView.get().add();
        FloatingView.get().listener(new CustomerServiceClickListener(this));
        // Each show reaches the lookup, but the guard inside skips it once a driver is already
        // held.
        loadDriverInfo();
    }

    private ViewGroup.LayoutParams buildButtonLayoutParams(Activity activity) {
        // The button is 44 by 54 dp and anchored bottom right, with a 10 dp right margin and a 90
        // dp bottom margin. The left and top margins keep their existing values.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtils.dpToPx(activity, 44), CommonUtils.dpToPx(activity, 54));
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(params.leftMargin, params.topMargin, CommonUtils.dpToPx(activity, 10), CommonUtils.dpToPx(activity, 90));
        return params;
    }

    private void loadDriverInfo() {
        // Once driver details are held, no network calls are made again. A failed or empty lookup
        // leaves the field null, so the next show tries again.
        if (driverInfo != null) {
            return;
        }
        user = UserSessionManager.getCurrentUser();
        Logger.info("FloatingViewHelper", "getUser=>" + user);

        // Nothing is fetched without a logged-in user. Contract info is fetched against the
        // activity lifecycle, and its driverCard is then used to query the driver record.
        OptionalUtils.ifPresent(UserSessionManager.getCurrentUser(),
                currentUser -> ContractUtils.fetchContractInfo(
                        contractInfo -> {
                            if (contractInfo == null) {
                                return;
                            }
                            // A null response is only logged. Errors are logged too, and
                            // driverInfo is left unchanged.
                            RxUtils.subscribeWithErrorReturn(CarDriverApi.findDriver(contractInfo.driverCard), response -> {
                                if (response != null) {
                                    this.driverInfo = response.getData();
                                    Logger.info("FloatingViewHelper", "DriverInfo=>" + this.driverInfo);
                                } else {
                                    Logger.info("FloatingViewHelper", "Null DriverInfo");
                                }
                            }, e -> {
                                Logger.errorWithThrowable("FloatingViewHelper", "", e);
                            });
                        }, activity.getLifecycle()));
    }
}
