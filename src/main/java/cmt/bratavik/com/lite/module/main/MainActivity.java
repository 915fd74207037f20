/*
 * Runs the app's main screen: a four-page pager (bill, waybill, service, me) switched from a
 * bottom tab bar, plus dialogs for stored push messages and for contract renewal. A launch or a
 * new intent passes through resolveCommonParams, which sets mCrtIndex and the notification flags.
 * onResume then acts on those flags once and calls setTabSelect, which syncs the tab icons, the
 * pager page, the title and the location flag. Each onStart, and each EventBus push event while
 * resumed, pulls one stored push message; mPushDialogFragment holds the single open push dialog,
 * and its later paths clear it and pull the next message, so messages show one at a time.
 */
package cmt.bratavik.com.lite.module.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.util.IntentUtils;
import app.util.OptionalUtils;
import app.util.ParseUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api.UpgradeChecker;
import cmt.bratavik.com.lite.api2.SettingApi;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.RedDotHelper;
import cmt.bratavik.com.lite.util.RemoteDataLoader;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.PushMsgDao;
import cmt.bratavik.com.lite.database.dao.SettingManualDao;
import cmt.bratavik.com.lite.entity.PushMsg;
import cmt.bratavik.com.lite.entity.SettingManualEntity;
import cmt.bratavik.com.lite.jsapp.activity.TitleChangeListner;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.config.async.WaybillApi;
import cmt.bratavik.com.lite.module.coming.ComingFragment;
import cmt.bratavik.com.lite.module.main.adapter.MainPagerAdapter;
import cmt.bratavik.com.lite.module.main.fragment.MeFragment;
import cmt.bratavik.com.lite.module.main.widget.CustomViewPager;
import cmt.bratavik.com.lite.module.main.widget.QrCodeHandler;
import cmt.bratavik.com.lite.module.order.OrderFragment;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.entity.ContactExpireEntity;
import cmt.bratavik.com.lite.module.verification.fragment.ContractRenewFragment;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillDialogFragment;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.ui.fragment.AlertDialogFragment;
import cmt.bratavik.com.lite.ui.fragment.TipsDialogFragment;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TitleChangeListner {
    private static final boolean DEBUG = true;
    private static final String TAG = "MainActivity";
    /**
     * Request code passed with the scan launch and the result code the scanner returns on success;
     * onActivityResult ignores any other pair.
     */
    private final int SCAN_REQUEST_CODE = 160;
    private final int SCAN_RESULT_OK = 161;
    /**
     * Tab indices match the page order built in initViewPager: 0 bill, 1 waybill, 2 service, 3 me.
     */
    public static final int TAB_MY = 3;
    private static final int TAB_BILL = 0;
    private static final int TAB_WAYBILL = 1;
    /**
     * Time in milliseconds of the last back press that showed the quit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long crtTime = 0;
    final long BACK_PRESS_EXPIRE_TIME = 2000;
    @BindView(R.id.menu_bill)
    TextView mMenuBill;
    @BindView(R.id.menu_order)
    TextView mMenuOrder;
    @BindView(R.id.menu_service)
    TextView mMenuService;
    @BindView(R.id.menu_me)
    TextView mMenuMe;
    @BindView(R.id.menu_qr)
    ImageView mMenuQr;
    @BindView(R.id.not_verify)
    ImageView mNotVerify;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    CustomDialog mPermissionDialog;

    private OrderFragment mBillFragment;
    private WaybillFragment mWaybillFragment;
    private FloatingViewHelper mFloatingViewHelper;
    /**
     * Index of the selected tab; resolveCommonParams sets it from the intent, and setTabSelect
     * applies it to the views.
     */
    private int mCrtIndex;
    /**
     * Label of the selected tab, returned by getCurrentTitleName as the screen title.
     */
    private String mCurrentDisplayName;
    private UserInfo mUserInfo;

    /**
     * Set from the launching intent and cleared at the end of onResume, so each notification opens
     * its screen only once.
     */
    private boolean isFromNotification = false;
    private String isFromNotificationTaskCode = "";
    /**
     * Holds the one push dialog on screen; while it is non-null, every push check returns early.
     */
    private AlertDialogFragment mPushDialogFragment;
    private TipsDialogFragment mCarCompleteFragment;
    private TipsDialogFragment mDriverCompleteFragment;
    private RemoteDataLoader mSyncSomeInfo;
    /**
     * Name of a JS handler the bill page registered for the back key; null when none applies.
     */
    private String mLeftJSCallback;
    private ContractRenewFragment mContractRenewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the app's other activities, leaving this one as the only one open.
        CmtApplication.getInstance().finishOtherActivities();
        setContentView(R.layout.activity_main);

        // Must run before initViewPager and onResume, which rely on mCrtIndex being set.
        resolveCommonParams(getIntent());

        initViewPager();
        checkUpdate();
        setIsNeedNetHint(false);
        AbstractGrowingIO gioEngine = AbstractGrowingIO.getInstance();
        gioEngine.setUserId(UserSessionManager.getUserId());
        gioEngine.setAppVariable("user_id", UserSessionManager.getUserId());
        gioEngine.setAppVariable("user_name", UserSessionManager.getCurrentUser().getPhone());
        getSettingManualInfo();
        mFloatingViewHelper = new FloatingViewHelper(this);
        mFloatingViewHelper.show();

        // On API 23 and above, opens the system prompt to exempt the app from battery
        // optimization, but only when it is not exempt yet. Any exception is dropped, so creation
        // goes on either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                String packageName = getPackageName();
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnoring){
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void intiActionBar(AppCompatActivity context) {
        // After the base setup, the up arrow and the custom left title button are hidden, since
        // this is the root screen; VdsAgent receives the same visibility change for the GrowingIO
        // SDK.
        super.intiActionBar(this);
        ActionBar supportActionBar = context.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        View viewById = supportActionBar.getCustomView().findViewById(R.id.title_left_btn);
        viewById.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewById, View.GONE);
    }

    private void initViewPager() {
        // A recreated screen gets back the pages that the pager held (FragmentPagerAdapter's tags),
        // so the fields take those, not new fragments that are never shown.
        FragmentManager fm = getSupportFragmentManager();
        Fragment bill = fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        Fragment waybill = fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        mBillFragment = bill != null ? (OrderFragment) bill : OrderFragment.newInstance();
        mWaybillFragment = waybill != null ? (WaybillFragment) waybill : new WaybillFragment();
        // Page order must match the TAB_* indices, because setTabSelect moves the pager to
        // mCrtIndex. A limit of 2 keeps up to two pages on each side of the current page alive.
        mViewPager.setAdapter(new MainPagerAdapter(fm,
                Arrays.asList(mBillFragment, mWaybillFragment, new ComingFragment(), new MeFragment())));
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
    }

    private void checkUpdate() {
        UpgradeChecker.checkUpgrade(this, new UpdateCheckConsumer(this), new UpdateErrorConsumer(this));
    }

    /**
     * 获取设置手册信息，保存到本地并更新红点
     */
    private void getSettingManualInfo() {
        // Fetches the setting manual one second late, off the main thread. The map step, on the
        // main thread, stores only the first returned entry for the user, after deleting that
        // user's older row, so one row per user remains. The red dot with id 311 is then turned on
        // when the entry's redDot equals 1 and off for any other value.
        RequestUtils.createRootService(SettingApi.class).getSettingManual(UserSessionManager.getUserId())
                .delay(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    if (response.getSubCode() == 0 && response.getData() != null && !response.getData().isEmpty()) {
                        SettingManualEntity settingManual = response.getData().get(0);
                        settingManual.setUid(mUserInfo.getUserId());
                        SettingManualDao settingManualDao = new SettingManualDao(this);
                        settingManualDao.deleteByUid(settingManual.getUid());
                        settingManualDao.create(settingManual);
                        return settingManual;
                    }
                    return null;
                })
                .subscribe(settingManual -> {
                    if (settingManual != null) {
                        RedDotHelper.saveRedDot(this, 311, settingManual.getRedDot() == 1);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the floating view added in onCreate, so it does not outlive the activity.
        mFloatingViewHelper.hide();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Runs before the tab checks below, so mCrtIndex is the tab named by the new intent. The
        // "extra.extra" string is appended as a query to the bill page URL when the bill tab is
        // chosen; on the waybill tab, its checkStatus parameter picks the waybill sub-tab. Since
        // Android delivers onNewIntent before onResume, onResume then selects that tab.
        resolveCommonParams(intent);
        String safeStringExtra = IntentUtils.getSafeStringExtra(intent, "extra.extra");
        if (!TextUtils.isEmpty(safeStringExtra) && mCrtIndex == TAB_BILL) {
            mBillFragment.loadCustomUrl("http://web.example/app/ntocc-driver-app/order?gcEnable=1&" + safeStringExtra);
        } else if (mCrtIndex == TAB_WAYBILL && mWaybillFragment != null) {
            String checkStatus = ParseUtils.getQueryParam(safeStringExtra, "checkStatus");
            mWaybillFragment.selectTab(checkStatus);
        }

    }

    private void resolveCommonParams(Intent intent) {
        isFromNotification = IntentUtils.getSafeBooleanExtra(intent, "IS_FROM_NOTIFICATION", false);
        isFromNotificationTaskCode = IntentUtils.getSafeStringExtra(intent, "IS_FROM_NOTIFICATION_TASKCODE");
        // Maps the "extra.data" value to a tab: "bill" gives 0, "waybill" 1, "my" 3. An unknown
        // value or a missing extra falls back to the bill tab; no value selects the service tab 2.
        OptionalUtils.<String>ifPresentOrElse(IntentUtils.getSafeStringExtra(intent, "extra.data"), tab -> {
            switch (tab) {
                case "bill":
                    mCrtIndex = TAB_BILL;
                    break;
                case "waybill":
                    mCrtIndex = TAB_WAYBILL;
                    break;
                case "my":
                    mCrtIndex = 3;
                    break;
                default:
                    mCrtIndex = TAB_BILL;
                    break;
            }
        }, () -> {
            mCrtIndex = TAB_BILL;
        });
    }


    @Override
    protected void onPause() {
        // Unregistering here, paired with registering in onResume, means onPushMsgEvent only gets
        // events while the screen is in front.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        Logger.debug(TAG, "onNewIntent->isFromNotification = " + isFromNotification + " isFromNotificationTaskCode=" + isFromNotificationTaskCode);
        // Reads the current user again on each resume, so the loader below uses the account that
        // is logged in now.
        mUserInfo = UserSessionManager.getCurrentUser();
        mSyncSomeInfo = new RemoteDataLoader(this, mUserInfo.getUserId(), mUserInfo.getOrgcode());

        // A task code outranks the plain notification flag: the task detail opens, not the message
        // list. Both flags are reset after the tab is applied, so a later resume does neither.
        if (!TextUtils.isEmpty(isFromNotificationTaskCode)) {
            Intent taskIntent = new Intent(mContext, TaskDetailActivity.class);
            taskIntent.putExtra("IS_FROM_NOTIFICATION_TASKCODE", isFromNotificationTaskCode);
            startActivity(taskIntent);
        } else if (isFromNotification) {
            MessageActivity.start(this);
        }

        setTabSelect(mCrtIndex);

        isFromNotificationTaskCode = "";
        isFromNotification = false;
    }

    @OnClick({R.id.menu_bill, R.id.menu_order, R.id.menu_qr, R.id.menu_service, R.id.menu_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_bill:
                //账单
                mBillFragment.resetToDefaultUrl();
                setTabSelect(TAB_BILL);
                break;
            case R.id.menu_order:
                //运单
                mWaybillFragment.initDbHelper();
                setTabSelect(TAB_WAYBILL);
                break;
            case R.id.menu_qr:
                //扫一扫
                scanQrcode();
                break;
            case R.id.menu_service:
                //服务
                setTabSelect(2);
                break;
            case R.id.menu_me:
                //我的
                setTabSelect(TAB_MY);
                break;
        }
    }


    void scanQrcode() {
        // Asks for the camera permission; CameraPermissionConsumer receives the grant result.
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionConsumer(this));
    }


    public int getCurrentIndex() {
        return mCrtIndex;
    }

    public boolean isCurrentTab(int index) {
        return mCrtIndex == index;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 对偏移量进行适配
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mNetWorkHintRow.getLayoutParams();
        lp.setMargins(0, CommonUtils.getActionBarHeight(this), 0, 0);
    }

    /**
     * 更新Tab布局
     *
     * @param tab       TextView
     * @param color     颜色
     * @param imageDraw 图片
     */
    private void updateTab(TextView tab, int color, int imageDraw) {
        tab.setTextColor(color);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, imageDraw, 0, 0);
    }


    /**
     * 设置底部Tab的选择状态
     *
     * @param crtIndex 选择的下标
     */
    private void setTabSelect(int crtIndex) {
        // Loops over all four tabs so that each one is redrawn: the chosen tab gets the select
        // color and icon and sets the title text, and the others get the normal ones. For example,
        // crtIndex 1 colors only the order tab and sets the title to the order string.
        mCrtIndex = crtIndex;
        int selectColor = getResources().getColor(R.color.C_532FE6);
        int normalColor = getResources().getColor(R.color.C_9B9B9B);

        for (int i = 0; i < 4; i++) {
            int imageId = 0;
            boolean selected = crtIndex == i;

            switch (i) {
                case 0:
                    imageId = selected ? R.mipmap.ic_bill_select : R.mipmap.ic_bill;
                    if (selected) {
                        mCurrentDisplayName = getString(R.string.bill);
                    }
                    updateTab(mMenuBill, selected ? selectColor : normalColor, imageId);
                    break;
                case 1:
                    imageId = selected ? R.mipmap.ic_order_select : R.mipmap.ic_order;
                    if (selected) {
                        mCurrentDisplayName = getString(R.string.order);
                    }
                    updateTab(mMenuOrder, selected ? selectColor : normalColor, imageId);
                    break;
                case 2:
                    imageId = selected ? R.mipmap.ic_service_select : R.mipmap.ic_service;
                    if (selected) {
                        mCurrentDisplayName = getString(R.string.service);
                    }
                    updateTab(mMenuService, selected ? selectColor : normalColor, imageId);


                    break;
                case 3:
                    imageId = selected ? R.mipmap.ic_me_select : R.mipmap.ic_me;
                    if (selected) {
                        mCurrentDisplayName = getString(R.string.mine);
                    }
                    updateTab(mMenuMe, selected ? selectColor : normalColor, imageId);
                    break;
                default:
                    throw new RuntimeException("Not Existed tab!");

            }
        }
        // Moves the pager with a smooth scroll, then updates the title, sets the app's locating
        // flag only for the service tab (2), and asks for fresh red dots.
        mViewPager.setCurrentItem(mCrtIndex, true);
        setTitleName();
        CmtApplication.getInstance().locating = mCrtIndex == 2;
        RedDotHelper.requestRedDots(this);
    }

    @Override
    protected String getCurrentTitleName() {
        return mCurrentDisplayName;
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    public void setLeftBarItem(Boolean hasShowBarButtonItem, String text, String handlerName) {
        // The handler is kept only when the bar item is explicitly hidden (false) and a name is
        // given. A null or true flag, or an empty name, clears it, and back then goes to the exit
        // logic.
        if (hasShowBarButtonItem != null && !hasShowBarButtonItem && !TextUtils.isEmpty(handlerName)) {
            mLeftJSCallback = handlerName;
        } else {
            mLeftJSCallback = null;
        }
    }

    @Override
    public void setRightBarItem(String text, Boolean hasShowBarButtonItem, String icon, String handlerName) {

    }

    @Override
    public void onBackPressed() {
        // On the bill tab with a stored handler, back goes to the page's JS and the screen stays
        // open; otherwise the double-press exit applies.
        if (mCrtIndex == TAB_BILL && (mBillFragment != null) && !TextUtils.isEmpty(mLeftJSCallback) && !TextUtils.isEmpty(mLeftJSCallback)) {
            mBillFragment.callJS(mLeftJSCallback);
        } else {
            onMainActivityExit();
        }
    }

    /**
     * 主界面退出的逻辑
     */
    private void onMainActivityExit() {
        // Two presses within 2000 ms finish the screen. Example: a press at time 10000 with
        // crtTime 0 shows the toast and stores 10000; a press at 11500 differs by 1500, which is
        // not over 2000, so finish runs. A gap of exactly 2000 also finishes.
        if ((System.currentTimeMillis() - crtTime) > BACK_PRESS_EXPIRE_TIME) {
            crtTime = System.currentTimeMillis();
            Toast t = Toast.makeText(this, R.string.press_quit, Toast.LENGTH_SHORT);
            t.show();
            VdsAgent.showToast(t);
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == SCAN_RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // The scanned text is read from the "qr_scan_result" extra; an empty value shows
                // the wrong-code toast rather than being passed to QrCodeHandler.
                String scanResult = bundle.getString("qr_scan_result");
                if (!TextUtils.isEmpty(scanResult)) {
                    QrCodeHandler.handleScanResult(this, scanResult);
                } else {
                    ToastUtils.showToastRes(R.string.error_wrong_qr_code);
                }
            } else {
                Logger.warn(TAG, "扫描 失败!");
            }
        }
    }

    public void setNotVerifyVisibility(boolean verified) {
        // Shows the icon when the argument is true and hides it otherwise; nothing happens if the
        // view is not bound.
        OptionalUtils.ifPresent(mNotVerify, imageView -> imageView.setVisibility(verified ? View.VISIBLE : View.GONE));
    }


    private void checkContractExpire() {
        // Skips the check while any contract or info dialog is held, so repeated onStart calls do
        // not stack dialogs; errors from the query are ignored.
        if (mContractRenewFragment != null || mCarCompleteFragment != null || mDriverCompleteFragment != null) {
            return;
        }
        RxUtils.subscribeResponse(ServiceFactory.getContractService().queryExpiringContracts(),
                entity -> {
                    if (entity != null && entity.isExpire()) {
                        showContractRenewDialog(entity);
                    }
                },
                throwable -> {
                }
        );
    }

    private void showContractRenewDialog(ContactExpireEntity entity) {
        // Needs a non-empty driver card. Pressing the renew dialog clears its field and walks on
        // in order: the driver-info dialog if driver data is incomplete, else the car-info dialog
        // if car data is incomplete, else the contract preview page with the driver card, name and
        // phone in the query.
        if (entity != null && !TextUtils.isEmpty(entity.getDriverCard())) {
            mContractRenewFragment = ContractRenewFragment.newInstance();
            mContractRenewFragment.setClickCallback(() -> {
                mContractRenewFragment = null;
                if (!entity.isDriverComplete()) {
                    showDriverCompleteDialog(entity);
                } else if (!entity.isCarComplete()) {
                    showCarCompleteDialog(entity);
                } else {
                    String path = "http://web.example/app/ntocc-driver-app/contract/preview";
                    String url = String.format("%s?driverCard=%s&driverName=%s&driverPhone=%s&update=true",
                            path,
                            entity.getDriverCard(),
                            entity.getDriverName(),
                            UserSessionManager.getCurrentUser().getPhone()
                    );
                    WebAppActivity.start(getContext(), url, null);
                }
            });
            FragmentManager fragmentManager = getSupportFragmentManager();
            mContractRenewFragment.show(fragmentManager, "ContractRenewFragment");
            VdsAgent.showDialogFragment(mContractRenewFragment, fragmentManager, "ContractRenewFragment");
        }
    }

    private void showDriverCompleteDialog(ContactExpireEntity entity) {
        // On confirm, the field is cleared so a later check can run again, the stored referer is
        // reset to null, and the driver info screen opens for this driver card.
        mDriverCompleteFragment = TipsDialogFragment.newInstance("司机信息不完善<br />请先完善司机信息", "马上完善", false);
        mDriverCompleteFragment.setOnConfirmListener(() -> {
            mDriverCompleteFragment = null;
            PreferencesUtil.setVegaReferer(null);
            DriverInfoActivity.start(this, entity.getDriverCard());
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        mDriverCompleteFragment.show(fragmentManager, "TipsDialogFragment");
        VdsAgent.showDialogFragment(mDriverCompleteFragment, fragmentManager, "TipsDialogFragment");
    }

    private void showCarCompleteDialog(ContactExpireEntity entity) {
        // Same flow as the driver dialog, but it opens the car info screen.
        mCarCompleteFragment = TipsDialogFragment.newInstance("车辆信息不完善<br />请先完善车辆信息", "马上完善", false);
        mCarCompleteFragment.setOnConfirmListener(() -> {
            mCarCompleteFragment = null;
            PreferencesUtil.setVegaReferer(null);
            CarInfoActivity.start(this, entity.getDriverCard());
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        mCarCompleteFragment.show(fragmentManager, "TipsDialogFragment");
        VdsAgent.showDialogFragment(mCarCompleteFragment, fragmentManager, "TipsDialogFragment");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so dialogs for stored messages and expiring contracts appear again
        // when the screen returns to the front.
        checkNotification();
        checkContractExpire();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(MainModuleStub event) {
        // 获取要显示的机会
        checkNotification();
    }

    private void checkNotification() {
        // Only one push dialog at a time. Waybill types "1000" and "1001" get the waybill dialog,
        // and any other type gets the system dialog; a null message does nothing.
        if (mPushDialogFragment != null) return;
        PushMsgDao.consumeFirst((msg) -> {
            if (msg == null) return;

            if ("1000".equals(msg.getMsgType()) || "1001".equals(msg.getMsgType())) {
                // 运单通知消息
                showWaybillPushDialog(msg);
            } else {
                showSysPushDialog(msg);
            }
        });
    }

    private void showSysPushDialog(PushMsg msg) {
        if (mPushDialogFragment != null) return;
        String okLabel = "立即查看";
        // The message is deleted from the store whichever way the dialog ends. OK opens the
        // message list and leaves the queue there; cancel clears the guard and pulls the next
        // stored message.
        mPushDialogFragment = AlertDialogFragment.newInstance(msg.getSubTitle(), okLabel, "稍后再说");
        mPushDialogFragment.setOkListener(() -> {
            PushMsgDao.asyncDelete(msg.getMsgId());
            MessageActivity.start(MainActivity.this);
            mPushDialogFragment = null;
        });
        mPushDialogFragment.setCancelListener(() -> {
            PushMsgDao.asyncDelete(msg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        mPushDialogFragment.show(fragmentManager, "AlertDialogFragment");
        VdsAgent.showDialogFragment(mPushDialogFragment, fragmentManager, "AlertDialogFragment");
        PushMsgDao.asyncDelete(msg.getMsgId());
    }


    private void showWaybillPushDialog(PushMsg msg) {
        // Returns without a dialog when the message has no waybill id, while a waybill dialog is
        // visible, or while another push dialog is held.
        if (TextUtils.isEmpty(msg.getWaybillId())) return;

        //运单弹窗正在显示时直接return
        if (WaybillDialogFragment.visible) return;

        if (mPushDialogFragment != null) return;
        // Type "1000" gets the depart-now button label, and "1001" gets the arrive-now label.
        if ("1000".equals(msg.getMsgType())) {
            String nowStr = "立即发车";
            mPushDialogFragment = AlertDialogFragment.newInstance(msg.getSubTitle(), nowStr, "稍后再说");
        } else {
            String nowStr = "立即到达";
            mPushDialogFragment = AlertDialogFragment.newInstance(msg.getSubTitle(), nowStr, "稍后再说");
        }


        // OK keeps mPushDialogFragment set until the server answers, so no other push dialog opens
        // while the check runs.
        mPushDialogFragment.setOkListener(() -> checkWaybillExpire(msg));

        mPushDialogFragment.setCancelListener(() -> {
            PushMsgDao.asyncDelete(msg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        mPushDialogFragment.show(fragmentManager, "AlertDialogFragment");
        VdsAgent.showDialogFragment(mPushDialogFragment, fragmentManager, "AlertDialogFragment");

    }

    /**
     * 检查下运单是否是作废状态
     */
    private void checkWaybillExpire(PushMsg msg) {
        WaybillApi weChatService = RequestUtils.getWechatService();
        //check当前运单状态
        showLoadingDialog();
        // Status 0 deletes the message, opens the waybill detail and stops the queue there. Status
        // 1 (voided) and 2 (arrival report time passed) each show a long toast, delete the
        // message, clear the guard and pull the next message. A request error drops the message
        // the same way.
        RxUtils.subscribeResponse(weChatService.checkWaybillExpired(msg.getWaybillId()), status -> {
            dismissLoading();
            if (status == 0) {
                // 用户既没有进行发车,也没有退回/作废,此时应进入发车页面
                PushMsgDao.asyncDelete(msg.getMsgId());
                WaybillDetailActivity.start(MainActivity.this, msg.getWaybillId(), msg.getInvoiceFlag());
                mPushDialogFragment = null;
            } else if (status == 1) {
                //运单已作废
                ToastUtils.showToastWithDuration("由于没有及时操作，运单已作废，您可到作废运单列表查看作废运单", Toast.LENGTH_LONG);
                PushMsgDao.asyncDelete(msg.getMsgId());
                mPushDialogFragment = null;
                checkNotification();
            } else if (status == 2) {
                ToastUtils.showToastWithDuration("运单已超过到达上报时间，请联系调度处理", Toast.LENGTH_LONG);
                PushMsgDao.asyncDelete(msg.getMsgId());
                mPushDialogFragment = null;
                checkNotification();
            }

        }, err -> {
            dismissLoading();
            PushMsgDao.asyncDelete(msg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selection state comes only from setTabSelect, so a page change reported here updates
     * nothing.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTitleChange(String titleTxt, String resultTxt, Boolean isShowResultBtn, String title_bar_bg) {

    }
}
