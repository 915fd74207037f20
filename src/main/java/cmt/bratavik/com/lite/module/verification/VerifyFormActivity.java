/*
 * A three-page verification form (driver, car, card), with one container per page and only one
 * container visible at a time. onCreate builds a BeforeCreateInfoEntity from the intent, fetches
 * any uncompleted data and then fills the driver page. Each onSubmit starts the loader for the
 * next page, which wraps its result in a payload and passes it to nextPage; the last submit opens
 * a web contract preview. mCurrentIndex is the shared cursor that switchPage, onBackPressed and
 * onSubmit all read, and it is saved across recreation together with the seed, the driver cache
 * and the title.
 */
package cmt.bratavik.com.lite.module.verification;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.function.Consumer;
import app.function.Supplier;
import app.util.IntentUtils;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.chain.Chain;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarDataEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoWrapper;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoWrapper;
import cmt.bratavik.com.lite.module.verification.fragment.CarInfoFragment;
import cmt.bratavik.com.lite.module.verification.fragment.CardInfoFragment;
import cmt.bratavik.com.lite.module.verification.fragment.DriverInfoFragment;
import cmt.bratavik.com.lite.module.verification.parcel.CertBundle;
import cmt.bratavik.com.lite.module.verification.parcel.DriverBundle;
import cmt.bratavik.com.lite.module.verification.parcel.VehicleInfo;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

public class VerifyFormActivity extends BaseActivity implements SubmitCallback {

    private static final boolean DEBUG = false;
    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate's restore
     * branch.
     */
    private static final String EXTRAS_DISPLAY_NAME = "edn";
    private static final String EXTRAS_DRIVER_CACHE = "edc";
    private static final String EXTRAS_DRIVER_UN_COMPLTETE = "educ";
    private static final String EXTRAS_INDEX = "ei";
    private static final String EXTRAS_PHONE = "ep";
    /**
     * Page indexes. Each one picks a container in switchPage and changeVisibility and a title in
     * mTitles, so they must stay within 0..TOTAL_PAGE_SIZE-1 and follow TITLE_ID's order.
     */
    private static final int INDEX_CAR = 1;
    private static final int INDEX_CARD = 2;
    private static final int INDEX_DRIVER = 0;
    private static final String TAG = "VFActivity";
    private static final int TOTAL_PAGE_SIZE = 3;
    /**
     * Seed data for the whole form: the driver card, the driver name and any uncompleted server
     * data. Pages fill it in as they load, and it is handed to the card page and to the preview
     * URL.
     */
    private BeforeCreateInfoEntity mBeforeCreateEntity;
    private String mCurrentDisplayName;
    /**
     * Index of the visible page. nextPage, onBackPressed and the restore in onCreate change it.
     */
    private int mCurrentIndex;
    /**
     * Driver entity given to the driver page; it is null when loading failed. It supplies the car
     * lookup number and is passed on to the card page.
     */
    private DriverInfoEntity mDriverInfoCache;
    /**
     * Phone value taken from the driver page's submit supplier and used only in the preview URL.
     */
    private String mDriverPhone;
    private String[] mTitles;
    /**
     * Title resource for each page, in page-index order; onCreate resolves them into mTitles.
     */
    private final int[] TITLE_ID = {R.string.driver_info, R.string.truck_info, R.string.card_info};

    /**
     * Builds the car page's data by passing one CarInfoWrapper through three map steps in a fixed
     * order. It is seeded with the uncompleted car info, then gets the cached info, then a lookup
     * by car number, then the car data call. On success and on failure the dialog closes. Only
     * success moves on to the car page; failure keeps the user on the driver page and shows a
     * toast.
     */
    private void beforeSwitchCarFragment() {
        // The lookup number is the driver entity's carNo when it is non-empty, otherwise null, and
        // null makes CarInfoQueryMapper skip its call.
        String targetCarNo = mDriverInfoCache != null && !TextUtils.isEmpty(mDriverInfoCache.carNo) ? mDriverInfoCache.carNo : null;
        CarInfoWrapper carInfoWrapper = new CarInfoWrapper();
        if (mBeforeCreateEntity.unCompleteData != null) {
            carInfoWrapper.carInfoEntity = mBeforeCreateEntity.unCompleteData.carInfo;
        }
        Observable<CarInfoWrapper> observable = Observable.just(carInfoWrapper)
                .map(CarInfoCacheMapper.INSTANCE)
                .map(new CarInfoQueryMapper(targetCarNo))
                .map(CarDataMapper.INSTANCE);
        Dialog dialog = DialogHelper.createLoadingDialog(this, false);
        RxUtils.subscribeWithHandler(observable, c -> {
            dialog.dismiss();
            switchCarInfoFragment(c.carDataEntity, c.carInfoEntity, c.fromFindOne);
        }, e -> {
            dialog.dismiss();
            ToastUtils.showQueryError(null);
        });
    }

    /**
     * Works out the card page's agreed flag from the user-configs call: it is true only when the
     * response data has payeeAccountType equal to 1, and false when data is null.
     */
    private void beforeSwitchCardFragment() {
        Observable<Boolean> result = Observable.just(new Object()).map(ignored -> {
            BaseResponseEntity<ObjectNode> response = ServiceFactory.getMainService().getUserConfigs().execute().body();
            ObjectNode data = response.getData();
            if (data != null) {
                // asInt(0) gives 0 for a value that cannot be read as a number, so a value of 2 or
                // a non-numeric text both give false. Any exception thrown in this map reaches the
                // error handler below.
                return data.get("payeeAccountType").asInt(0) == 1;
            }
            return false;
        });

        Dialog dialog = DialogHelper.createLoadingDialog(this, false);
        RxUtils.subscribeWithErrorReturn(result, agreed -> {
            dialog.dismiss();
            switchCardInfoFragment(mDriverInfoCache, agreed);
        }, e -> {
            dialog.dismiss();
            switchCardInfoFragment(mDriverInfoCache, false);
        });
    }

    /**
     * Makes the container at the given index visible and sets the other two to GONE; the array
     * order must match the INDEX_ constants. For example, index 1 shows the car container and
     * hides the driver and card containers, and an index outside 0..2 hides all three.
     */
    private void changeVisibility(int index) {
        int[] containers = {
                R.id.form_container_driver,
                R.id.form_container_car,
                R.id.form_container_card
        };
        for (int i = 0; i < TOTAL_PAGE_SIZE; i++) {
            View v = findViewById(containers[i]);
            v.setVisibility(index == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The cursor goes up before switchPage is called, so the fragment goes into the next page's
     * container: from index 0 the car fragment lands in form_container_car.
     */
    private void nextPage(Fragment fragment) {
        mCurrentIndex++;
        switchPage(fragment);
    }


    /**
     * Loads the driver page. It seeds a DriverInfoWrapper from the uncompleted driver data, merges
     * in the cached verification info and then the server lookup by driver card, and shows the
     * result. The dialog passed in is the one opened in onCreate and is closed on both outcomes;
     * on failure the page opens with an empty entity.
     */
    private void processDriverCardLocalCache(Dialog dialog) {
        String targetDriverCard = mBeforeCreateEntity.driverCard;
        DriverInfoWrapper driverInfoWrapper = new DriverInfoWrapper();
        if (mBeforeCreateEntity != null && mBeforeCreateEntity.unCompleteData != null) {
            driverInfoWrapper.merge(mBeforeCreateEntity.unCompleteData.driverInfo);
        }
        RxUtils.subscribeWithErrorReturn((Observable<DriverInfoWrapper>) Observable.just(driverInfoWrapper)
                .map(DriverInfoCacheMapper.INSTANCE)
                .map(new DriverInfoQueryMapper(targetDriverCard)), result -> {
                    dialog.dismiss();
                    DriverInfoEntity driverInfo = result.driverInfoEntity;
                    if (driverInfo != null) {
                        driverInfo.realNameCheckType = null;
                        // A name already in the seed is kept; the loaded name only fills a blank
                        // one.
                        if (TextUtils.isEmpty(mBeforeCreateEntity.driverName)) {
                            mBeforeCreateEntity.driverName = driverInfo.driverName;
                        }
                    }
                    switchDriverInfoFragment(driverInfo);
                }, e -> {
                    dialog.dismiss();
                    switchDriverInfoFragment(null);
                });
    }

    /**
     * Wraps the car results in a VehicleInfo payload and moves on to the car page. plateNumber is
     * taken from the seed's driverCard, verified is the lookup's fromFindOne flag, and confirmed
     * is always true.
     */
    private void switchCarInfoFragment(CarDataEntity data, CarInfoEntity carInfo, boolean hasVerified) {
        Chain carInfoFragment = new CarInfoFragment();
        carInfoFragment.withPayload((Consumer<VehicleInfo>) bundle -> {
            bundle.plateNumber = mBeforeCreateEntity.driverCard;
            bundle.carData = data;
            bundle.carInfo = carInfo;
            bundle.verified = hasVerified;
            bundle.confirmed = true;
        });
        nextPage((Fragment) carInfoFragment);
    }

    /**
     * Moves on to the card page with the driver entity (which may be null), the payee flag and the
     * whole seed; reviewed is always true.
     */
    private void switchCardInfoFragment(DriverInfoEntity driverInfo, boolean agreed) {
        Chain cardInfoFragment = new CardInfoFragment();
        cardInfoFragment.withPayload((Consumer<CertBundle>) bundle -> {
            bundle.driverInfo = driverInfo;
            bundle.agreed = agreed;
            bundle.beforeCreateInfo = mBeforeCreateEntity;
            bundle.reviewed = true;
        });
        nextPage((Fragment) cardInfoFragment);
    }

    /**
     * Records the entity for later pages and shows the driver page through switchPage rather than
     * nextPage, because the cursor is still 0. A null entity is swapped for an empty one and the
     * seed's fields are merged in before display, while mDriverInfoCache keeps the null.
     */
    private void switchDriverInfoFragment(DriverInfoEntity driverInfo) {
        mDriverInfoCache = driverInfo;
        Chain driverInfoFragment = new DriverInfoFragment();
        driverInfoFragment.withPayload((Consumer<DriverBundle>) bundle -> {
            bundle.driverInfo = driverInfo == null ? new DriverInfoEntity() : driverInfo;
            bundle.driverInfo.merge(mBeforeCreateEntity);
            bundle.valid = true;
        });

        switchPage((Fragment) driverInfoFragment);
    }

    /**
     * Replaces the fragment in the current index's container, makes that container the only
     * visible one, and sets the title from mTitles. An index outside 0..2 returns before any
     * transaction is started, so nothing changes.
     */
    private void switchPage(Fragment fragment) {
        int containerId;
        switch (this.mCurrentIndex) {
            case INDEX_DRIVER:
                containerId = R.id.form_container_driver;
                changeVisibility(INDEX_DRIVER);
                break;
            case INDEX_CAR:
                containerId = R.id.form_container_car;
                changeVisibility(INDEX_CAR);
                break;
            case INDEX_CARD:
                containerId = R.id.form_container_card;
                changeVisibility(INDEX_CARD);
                break;
            default:
                return;
        }

        FragmentTransaction compat = getSupportFragmentManager().beginTransaction();
        compat.replace(containerId, fragment);
        compat.commitAllowingStateLoss();
        mCurrentDisplayName = mTitles[mCurrentIndex];
        setTitleName();
    }

    @Override
    protected String getCurrentTitleName() {
        return this.mCurrentDisplayName;
    }

    @Override
    public void onBackPressed() {
        if (this.mCurrentIndex <= 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if ((fragment instanceof DriverInfoFragment) && ((DriverInfoFragment) fragment).onBackPressed()) {
                    return;
                }
            }
            super.onBackPressed();
            return;
        }
        this.mCurrentIndex--;
        changeVisibility(this.mCurrentIndex);
        this.mCurrentDisplayName = this.mTitles[this.mCurrentIndex];
        setTitleName();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_form);
        // Titles are resolved once into mTitles so that page indexes can look them up; this also
        // happens on recreation, since titles are not saved.
        ArrayList<String> tmp = new ArrayList<>();
        int[] iArr = this.TITLE_ID;
        for (int id : iArr) {
            tmp.add(getString(id));
        }
        mTitles = tmp.toArray(new String[0]);

        // On first launch the seed comes from the extra: either a full BeforeCreateInfoEntity or a
        // bare driver-card String. Anything else throws.
        if (savedInstanceState == null) {
            Object extra = IntentUtils.getSafeExtras(getIntent()).get("extra.data");
            if (extra instanceof BeforeCreateInfoEntity) {
                mBeforeCreateEntity = (BeforeCreateInfoEntity) extra;
            } else if (extra instanceof String) {
                mBeforeCreateEntity = new BeforeCreateInfoEntity();
                mBeforeCreateEntity.driverCard = (String) extra;
            } else {
                throw new IllegalArgumentException("Not supported extra found!");
            }

            Dialog dialog = DialogHelper.createLoadingDialog(this, false);
            // Uncompleted data is fetched only when the seed lacks it. If that fetch fails, the
            // driver page still loads, just without that data.
            if (mBeforeCreateEntity.unCompleteData == null) {
                RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().queryUnCompleteData(), resp -> {
                    mBeforeCreateEntity.unCompleteData = resp.getData();
                    processDriverCardLocalCache(dialog);
                }, e -> {
                    processDriverCardLocalCache(dialog);
                });
            } else {
                processDriverCardLocalCache(dialog);
            }
        } else {
            // On recreation the cursor, seed, phone, driver cache and title come from saved state.
            // Fragments come back through the fragment manager, so only the visibility and the
            // title have to be applied again.
            mBeforeCreateEntity = savedInstanceState.getParcelable("extra.data");
            mCurrentIndex = savedInstanceState.getInt(EXTRAS_INDEX);
            mDriverPhone = savedInstanceState.getString(EXTRAS_PHONE);
            mDriverInfoCache = savedInstanceState.getParcelable(EXTRAS_DRIVER_CACHE);
            mCurrentDisplayName = savedInstanceState.getString(EXTRAS_DISPLAY_NAME);
            changeVisibility(mCurrentIndex);
            setTitleName();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra.data", mBeforeCreateEntity);
        outState.putInt(EXTRAS_INDEX, mCurrentIndex);
        outState.putString(EXTRAS_PHONE, mDriverPhone);
        outState.putParcelable(EXTRAS_DRIVER_CACHE, mDriverInfoCache);
        outState.putString(EXTRAS_DISPLAY_NAME, mCurrentDisplayName);
    }

    // Submitting a page moves on to the next one; the last page opens the contract preview.
    @Override
    public <T> void onSubmit(Supplier<T> supplier) {
        // The supplier is read only on the driver page, where it must yield a String phone. On the
        // car page it is ignored, and the card page builds the preview URL from the seed's card
        // and name plus the saved phone.
        switch (this.mCurrentIndex) {
            case INDEX_DRIVER:
                beforeSwitchCarFragment();
                this.mDriverPhone = (String) supplier.get();
                return;
            case INDEX_CAR:
                beforeSwitchCardFragment();
                return;
            case INDEX_CARD:
                BeforeCreateInfoEntity beforeCreateInfoEntity = this.mBeforeCreateEntity;
                // String.valueOf writes a null field into the query as the text "null" rather than
                // leaving the parameter out.
                String previewUrl = Uri.parse("http://contract.example/app/ntocc-driver-app/contract/preview")
                        .buildUpon()
                        .appendQueryParameter("driverCard", String.valueOf(beforeCreateInfoEntity.driverCard))
                        .appendQueryParameter("driverName", String.valueOf(beforeCreateInfoEntity.driverName))
                        .appendQueryParameter("driverPhone", String.valueOf(this.mDriverPhone))
                        .build()
                        .toString();
                WebAppActivity.start(this, previewUrl, null);
                return;
            default:
                return;
        }
    }
}
