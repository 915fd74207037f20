/*
 * Loads a truck's details and shows them in CarInfoFragment. On first creation onCreate picks a
 * chain by the type of the "extra.data" extra. A CarModifyEntity goes through queryCarInfo by
 * plate. A driver String goes through queryLicenseNumber, which looks up the plate and then calls
 * queryCarInfo. A CarInfoExtra goes straight to queryCarData. Every chain ends in queryCarData,
 * which fetches car data and puts the fragment into car_info_container. Each failure shows a toast
 * and dismisses the shared loading dialog. onSubmit opens the returned page in WebAppActivity and
 * finishes.
 */
package cmt.bratavik.com.lite.module.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.function.Supplier;
import app.util.IntentUtils;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.network.api.CarDriverApi;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarModifyEntity;
import cmt.bratavik.com.lite.module.verification.fragment.CarInfoFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Car info, get car data
 */
public class CarInfoActivity extends BaseActivity
        implements SubmitCallback {
    private static final String TAG = "_CarInfo";

    /**
     * Last step of every chain: the loading dialog is dismissed whatever the result. The verified
     * flag is passed through to the fragment's payload unchanged.
     */
    private void queryCarData(final Dialog dialog, final CarInfoEntity entity,
                              final CarModifyEntity modifyEntity,
                              final String driverCard, final boolean verified) {
        RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().queryCarData(), it -> {
            dialog.dismiss();
            if (it.getData() == null) {
                ToastUtils.showQueryError(it.getErrorMsg());
            } else {
                final CarInfoFragment carInfoFragment = new CarInfoFragment();
                // The callback fills the fragment's payload with the lookup results and only then
                // commits the replace.
                carInfoFragment.withPayload(info -> {
                    info.carInfo = entity;
                    info.carData = it.getData();
                    info.modifyInfo = modifyEntity;
                    info.plateNumber = driverCard;
                    info.verified = verified;
                    FragmentManager fm = getSupportFragmentManager();
                    // The response can arrive after the activity was destroyed; in that case no
                    // transaction is started.
                    if (fm.isDestroyed()) {
                        return;
                    }
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.car_info_container, carInfoFragment, "CarInfo");
                    VdsAgent.onFragmentTransactionReplace(transaction, R.id.car_info_container,
                            carInfoFragment, "CarInfo", transaction);
                    // Allows the commit after state was saved, since the network response can come
                    // at any time.
                    transaction.commitAllowingStateLoss();
                });
            }
        }, it -> {
            ToastUtils.showQueryError(null);
            dialog.dismiss();
        });
    }

    /**
     *
     * @param carColor license plate color (nullable)
     * @param llDriver driver card
     * @param modifyEntity nullable
     */
    private void queryCarInfo(final Dialog dialog, final String carNumber,
                              final String carColor, final String llDriver,
                              final CarModifyEntity modifyEntity) {
        if (TextUtils.isEmpty(carNumber)) {
            //no car number found, skip query
            queryCarData(dialog, new CarInfoEntity(), modifyEntity, llDriver, false);
        } else {
            // Plate lookup. The next step depends on whether the screen was opened for
            // modification (modifyEntity present) or from a driver lookup.
            RxUtils.subscribeWithErrorReturn(CarDriverApi.findCar(carNumber), it3 -> {
                // Driver path: a missing car is an error. A found car is passed on with verified
                // true.
                if (modifyEntity == null) {
                    if (it3.getData() == null) {
                        ToastUtils.showQueryError(it3.getErrorMsg());
                        dialog.dismiss();
                    } else {
                        queryCarData(dialog, it3.getData(), modifyEntity, llDriver, true);
                    }
                } else {
                    //TruckInfo could be null, construct one
                    CarInfoEntity finalEntity = it3.getData();
                    // Modify path: a car the server does not know is built from the given plate
                    // and color, and verified is always false here.
                    if (finalEntity == null) {
                        finalEntity = new CarInfoEntity();
                        finalEntity.licensePlateColor = carColor;
                        finalEntity.licenseNumber = carNumber;
                    }
                    queryCarData(dialog, finalEntity, modifyEntity, llDriver, false);
                }
            }, it2 -> {
                ToastUtils.showQueryError(null);
                dialog.dismiss();
            });
        }
    }

    private void queryLicenseNumber(final Dialog dialog, final String llDriver) {
        RxUtils.subscribeWithErrorReturn(CarDriverApi.findDriver(llDriver),
                it -> {
                    if (it.getData() == null) {
                        ToastUtils.showQueryError(it.getErrorMsg());
                        dialog.dismiss();
                    } else {
                        // The driver's carNo is used as the plate. Color and modifyEntity are
                        // null, so queryCarInfo takes its driver branch.
                        queryCarInfo(dialog, it.getData().carNo, null, llDriver, null);
                    }
                }, it -> {
                    ToastUtils.showQueryError(null);
                    dialog.dismiss();
                });
    }

    /**
     * Puts a String extra, which onCreate routes to the driver lookup.
     */
    public static void start(Context context, String llDriver) {
        Intent intent = new Intent(context, CarInfoActivity.class);
        intent.putExtra("extra.data", llDriver);
        context.startActivity(intent);
    }

    /**
     * Only the query parameter from=ChangeTruck (type 1) or from=EditTruck (type 2) opens the
     * screen. Any other value returns false and starts nothing. Example:
     * from=EditTruck&mark=needbind gives type 2 with needBind true.
     */
    public static boolean startByH5(Activity activity, Uri uri) {
        String from = uri.getQueryParameter("from");
        int type;
        if ("ChangeTruck".equals(from)) {
            type = 1;
        } else if ("EditTruck".equals(from)) {
            type = 2;
        } else {
            return false;
        }
        Bundle args = new Bundle();
        CarModifyEntity modifyEntity = new CarModifyEntity();
        modifyEntity.driverCard = uri.getQueryParameter("driverCard");
        modifyEntity.licenseNumber = uri.getQueryParameter("licenseNumber");
        // needBind is true only for the exact value "needbind"; a missing mark gives false.
        modifyEntity.needBind = "needbind".equals(uri.getQueryParameter("mark"));
        modifyEntity.refer = uri.getQueryParameter("referer");
        modifyEntity.router = uri.getQueryParameter("router");
        modifyEntity.licenseColor = uri.getQueryParameter("licensePlateColor");
        modifyEntity.type = type;
        args.putParcelable("extra.data", modifyEntity);
        ActivityNavigator.startActivity(activity, CarInfoActivity.class,
                args);
        return true;
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.truck_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        // Queries run only on first creation; on recreation nothing is fetched again.
        if (savedInstanceState == null) {
            final Dialog dialog = DialogHelper.createLoadingDialog(this,
                    true);
            Object extra = IntentUtils.getSafeExtras(getIntent()).get("extra.data");
            if (extra instanceof CarModifyEntity) {
                CarModifyEntity carModifyEntity = (CarModifyEntity)extra;
                //按车牌取
                queryCarInfo(dialog, carModifyEntity.licenseNumber,
                        carModifyEntity.licenseColor,
                        carModifyEntity.driverCard, carModifyEntity);
            } else if (extra instanceof String) {
                String llDriver = (String)extra;
                //按驾驶员取车牌
                queryLicenseNumber(dialog, llDriver);
            } else if (extra instanceof CarInfoExtra) {
                CarInfoExtra info = (CarInfoExtra) extra;
                // A null info becomes an empty entity with verified false. The referrer is passed
                // in the driver-card slot, so it ends up as the payload's plateNumber.
                queryCarData(dialog,
                        info.info == null ? new CarInfoEntity() : info.info,
                        null, info.referrer, info.info != null);
            } else {
                // Any other extra, including none at all, throws.
                throw new IllegalStateException("No Extra found=" + extra);
            }
        }
    }

    @Override
    public <T> void onSubmit(Supplier<T> value) {
        // The supplied value is cast to String. If it is present, that page opens in
        // WebAppActivity. The activity finishes either way.
        if (value != null) {
            OptionalUtils.ifPresent((String)value.get(), it -> {
                WebAppActivity.start(this, it, null);
            });
        }
        finish();
    }

    /**
     * Carries already-known car info and a referrer into this screen.
     */
    public static class CarInfoExtra implements Parcelable {
        public CarInfoEntity info;
        public String referrer;

        public CarInfoExtra(CarInfoEntity info, String referrer) {
            this.info = info;
            this.referrer = referrer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as info then referrer; the Parcel constructor must read them in the same
            // order.
            dest.writeParcelable(this.info, flags);
            dest.writeString(this.referrer);
        }

        public CarInfoExtra() {
        }

        protected CarInfoExtra(Parcel in) {
            this.info = in.readParcelable(CarInfoEntity.class.getClassLoader());
            this.referrer = in.readString();
        }

        /**
         * Parcelable requires a static CREATOR for rebuilding this type from a Parcel.
         */
        public static final Creator<CarInfoExtra> CREATOR =
                new CarInfoCreator();
    }
}
