/*
 * Shows one waybill's details and lets the user open the cancel screen for it. The start helpers
 * and getIntent put a waybill id and an invoice flag into the intent. onCreate either uses a
 * Waybill parcel from the intent or fetches the waybill by id through loadData, and initView then
 * fills the text fields and a bottom fragment from mWaybill. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy: update and score events fetch the waybill again, and a
 * cancel event closes the screen. mWaybillId and mInvoiceFlag are the request keys that every
 * reload reuses.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.util.NumberFormatter;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.bratavik.com.lite.module.waybill.event.WaybillScoreEvent;
import cmt.bratavik.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.bratavik.com.lite.module.waybill.fragment.WaybillDetailBottomFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillDetailActivity extends BaseActivity {
    /**
     * Read in onCreate as a parcelable extra. None of the start helpers in this class set it, so
     * launches through them take the fetch path.
     */
    private static String ARG_WAYBILL = "waybill";
    private static String ARG_WAYBILL_ID = "waybill_id";
    private static String ARG_INVOICE_FLAG = "invoice_flag";
    /**
     * Used by the id-only start helper and as the fallback value for getIntExtra.
     */
    private static int DEFAULT_INVOICE_FLAG = 1;

    TextView mWaybillIdText;
    TextView mSenderText;
    TextView mReceiverText;
    TextView mGoodsNameText;
    TextView mUnitPriceText;
    TextView mFromAreaText;
    TextView mFromPlaceText;
    TextView mToAreaText;
    TextView mToPlaceText;
    TextView mDriverText;
    TextView mPlanDateText;
    /**
     * Holds the loading overlay that onCreate inflates.
     */
    FrameLayout mFrameLayout;
    TextView mCancelBtn;

    /**
     * Null until a parcel or a successful fetch supplies it; initView reads it without a check,
     * while cancelWaybill checks it for null.
     */
    private Waybill mWaybill;
    private View mLoadingView;
    private String mWaybillId;
    private int mInvoiceFlag;

    public static void start(Context context, Waybill waybill) {
        Intent starter = new Intent(context, WaybillDetailActivity.class);
        starter.putExtra(ARG_WAYBILL_ID, waybill.getWaybillId());
        starter.putExtra(ARG_INVOICE_FLAG, waybill.getInvoiceFlag());
        context.startActivity(starter);
    }

    public static void start(Context context, String waybillId) {
        Intent starter = new Intent(context, WaybillDetailActivity.class);
        starter.putExtra(ARG_WAYBILL_ID, waybillId);
        starter.putExtra(ARG_INVOICE_FLAG, DEFAULT_INVOICE_FLAG);
        context.startActivity(starter);
    }

    public static void start(Context context, String waybillId, int invoiceFlag) {
        Intent starter = new Intent(context, WaybillDetailActivity.class);
        starter.putExtra(ARG_WAYBILL_ID, waybillId);
        starter.putExtra(ARG_INVOICE_FLAG, invoiceFlag);
        context.startActivity(starter);
    }

    /**
     * Builds the same extras as the three-argument start but returns the intent instead of
     * launching it.
     */
    public static Intent getIntent(Context context, String waybillId, int invoiceFlag) {
        Intent intent = new Intent(context, WaybillDetailActivity.class);
        intent.putExtra(ARG_WAYBILL_ID, waybillId);
        intent.putExtra(ARG_INVOICE_FLAG, invoiceFlag);
        return intent;
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.title_waybill_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load, so events posted while the screen is open reach the
        // subscribers below; one example is the WaybillCancelEvent from WaybillCancelActivity.
        EventBus.getDefault().register(this);
        mWaybill = getIntent().getParcelableExtra(ARG_WAYBILL);
        mWaybillId = getIntent().getStringExtra(ARG_WAYBILL_ID);
        mInvoiceFlag = getIntent().getIntExtra(ARG_INVOICE_FLAG, DEFAULT_INVOICE_FLAG);
        setContentView(R.layout.activity_waybill_detail);
        ButterKnife.bind(this);
        // The cancel button stays hidden until initView checks the waybill's cancel flag.
        mCancelBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mCancelBtn, View.GONE);

        // attachToRoot is false and the view is added explicitly. It starts hidden, and
        // loadData(true) shows it over the content.
        mLoadingView = getLayoutInflater().inflate(R.layout.loading_view, mFrameLayout, false);
        mFrameLayout.addView(mLoadingView);
        hideLoadingView();
        // Without a parcel the screen fetches the waybill by id. With one, it takes the id from
        // the parcel, replacing the id extra, and renders at once.
        if (mWaybill == null) {
            loadData(true);
        } else {
            mWaybillId = mWaybill.getWaybillId();
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Update events and score events both trigger a full reload with the overlay shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillUpdate(WaybillUpdateEvent event) {
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillCancel(WaybillCancelEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillScoreUpdate(WaybillScoreEvent event) {
        loadData(true);
    }

    private void initView() {
        // getCancelFlag can return null; both null and false hide the button.
        if (mWaybill.getCancelFlag() != null && mWaybill.getCancelFlag()) {
            mCancelBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCancelBtn, View.VISIBLE);
        } else {
            mCancelBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCancelBtn, View.GONE);
        }

        mWaybillIdText.setText("运单号： " + mWaybill.getWaybillId());
        mSenderText.setText("发货人： " + mWaybill.getSender() + " (" + mWaybill.getSenderTel() + ")");
        mReceiverText.setText("收货人： " + mWaybill.getConsignee() + " (" + mWaybill.getConsigneeTel() + ")");
        mGoodsNameText.setText(mWaybill.getGoodsName());
        // A null freight cost hides the price as INVISIBLE rather than GONE, so the view keeps its
        // layout space.
        if (mWaybill.getFreightCost() == null) {
            mUnitPriceText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mUnitPriceText, View.INVISIBLE);
        } else {
            mUnitPriceText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mUnitPriceText, View.VISIBLE);
            // The price line is the formatted converted cost, then "元/", then the converted sales
            // unit.
            mUnitPriceText.setText(NumberFormatter.formatCentsAsYuan(mWaybill.getConvertFreightCost()) + "元/" + mWaybill.getConvertSalesUnit());
        }
        mFromAreaText.setText(mWaybill.getStartNameFromRoute());
        mFromPlaceText.setText(mWaybill.getStartPlace());
        mToAreaText.setText(mWaybill.getToNameFromRoute());
        mToPlaceText.setText(mWaybill.getToPlace());
        mDriverText.setText(mWaybill.getDriverName() + " (" + mWaybill.getLicenseNumber() + ")");
        // With no planned date the text is left unchanged, so a reload keeps any date from an
        // earlier render.
        if (mWaybill.getPlannedDepartureDate() != null) {
            mPlanDateText.setText(DateUtils.format(DateUtils.DATE_FORMAT, mWaybill.getPlannedDepartureDate()));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses the fragment already in the container, so repeated initView calls from reloads
        // only pass in the new waybill instead of adding another fragment.
        WaybillDetailBottomFragment fragment = (WaybillDetailBottomFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = WaybillDetailBottomFragment.newInstance(mWaybill);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, fragment, transaction);
            transaction.commit();
        } else {
            fragment.setWaybill(mWaybill);
        }
    }

    /**
     * Does nothing until a waybill is present; after that it opens the cancel screen with that
     * waybill's id and invoice flag.
     */
    void cancelWaybill() {
        if (mWaybill == null) {
            return;
        }
        WaybillCancelActivity.start(this, mWaybill);
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            showLoadingView();
        }
        // On success, a non-null waybill replaces mWaybill and receives the activity's invoice
        // flag before rendering, so the bottom fragment and the cancel screen see the flag used
        // for the request. A null result leaves the current view untouched.
        RxUtils.subscribeResponse(RequestUtils.getWechatService().getWaybillDetail(mWaybillId, mInvoiceFlag), waybill -> {
            if (showLoading) {
                hideLoadingView();
            }
            if (waybill != null) {
                mWaybill = waybill;
                mWaybill.setInvoiceFlag(mInvoiceFlag);
                initView();
            }
        }, throwable -> {
            if (showLoading) {
                hideLoadingView();
            }
            // API errors show their own message and other failures get the generic network toast;
            // in both cases the previous content stays on screen.
            if (throwable instanceof ApiException) {
                ToastUtils.showToast(((ApiException) throwable).getErrorMsg());
            } else {
                ToastUtils.showToast("运单加载异常，请检查网络连接");
            }
        });
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLoadingView, View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLoadingView, View.GONE);
    }

}
