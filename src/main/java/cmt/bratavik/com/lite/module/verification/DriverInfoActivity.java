/*
 * Shows a driver's details in a DriverInfoFragment, starting from whatever the launching intent
 * carries under "extra.data". A missing extra shows an empty entity, a DriverInfoEntity is shown
 * directly, and a String is sent to CarDriverApi.findDriver behind a loading dialog before its
 * result is shown. The activity also implements SubmitCallback, and any submit closes the screen.
 */
package cmt.bratavik.com.lite.module.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.function.Consumer;
import app.function.Supplier;
import app.util.IntentUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.chain.Chain;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.fragment.DriverInfoFragment;
import cmt.bratavik.com.lite.module.verification.parcel.DriverBundle;
import cmt.bratavik.com.lite.module.verification.network.api.CarDriverApi;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class DriverInfoActivity extends BaseActivity implements SubmitCallback {

    /**
     * Builds a new fragment, gives it the entity through the Chain payload consumer and puts it
     * into driver_info_container. The early return stops a late network callback from starting a
     * transaction on a destroyed fragment manager. commitAllowingStateLoss lets the commit go
     * through even after state has been saved.
     */
    private void displayDriverInfoContent(DriverInfoEntity driverInfo) {
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        Chain driverInfoFragment = new DriverInfoFragment();
        driverInfoFragment.withPayload((Consumer<DriverBundle>) bundle -> bundle.driverInfo = driverInfo);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.driver_info_container, (Fragment) driverInfoFragment, "DriverInfo")
                .commitAllowingStateLoss();
    }

    /**
     * Puts the phone number in as a String extra, which onCreate then uses as the findDriver
     * lookup key.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, DriverInfoActivity.class);
        intent.putExtra("extra.data", phone);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.driver_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        Object object;
        // Only the first creation reads the intent. On recreation the fragment manager restores
        // the fragment that was already added, so nothing is loaded again.
        if (savedInstanceState == null) {
            object = IntentUtils.getSafeExtras(getIntent()).get("extra.data");
            if (object == null) {
                displayDriverInfoContent(new DriverInfoEntity());
                return;
            } else if (object instanceof String) {
                Dialog dialog = DialogHelper.createLoadingDialog(this, true);
                // On success the dialog closes, and the screen either shows the returned entity
                // or, when data is null, toasts the server's error message. A failed request
                // toasts a generic query error instead.
                RxUtils.subscribeWithErrorReturn(CarDriverApi.findDriver((String) object),
                        response -> {
                            dialog.dismiss();
                            if (response.getData() == null) {
                                ToastUtils.showQueryError(response.getErrorMsg());
                            } else {
                                displayDriverInfoContent(response.getData());
                            }
                        },
                        error -> {
                            ToastUtils.showQueryError(null);
                            dialog.dismiss();
                        });
                return;
            } else if (object instanceof DriverInfoEntity) {
                displayDriverInfoContent((DriverInfoEntity) object);
                return;
            } else {
                // Any other extra type throws, so onCreate fails.
                throw new IllegalArgumentException("Not supported extra type!");
            }
        }
    }

    @Override
    public <T> void onSubmit(Supplier<T> supplier) {
        finish();
    }
}
