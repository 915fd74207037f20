/*
 * Shows the payment list screen: a RecyclerView filled with three sample payments, an empty view,
 * and a tips section. onCreate sets the layout and stores this in mActivity, then runs initView
 * and initData. Both rely on the view fields already being bound and on mActivity being set. Row
 * taps go to PaymentListItemClickListener and load-more requests go to
 * PaymentListLoadMoreListener. The "got it" view calls onViewClicked, which writes the preference
 * that initData reads.
 */
package cmt.bratavik.com.lite.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.util.SamplePaymentFactory;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.payment.adapter.PaymentListAdapter;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PaymentListActivity extends BaseActivity {

    RecyclerView mPaymentListRv;
    PaymentListAdapter mPaymentListAdapter;
    TextView mGotIt;
    LinearLayout mTipsSec;
    private List<G7Payment> mG7Payments;

    Activity mActivity;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.payment_title);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_list);
        // Set before initView and initData because the layout manager and the preference calls
        // take mActivity as their context.
        mActivity = this;

        initView();
        initData();

        // The subtitle shows the organisation name of the user held by UserSessionManager.
        setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
    }

    @Override
    protected void titleRightBtnOnClick() {

        startActivity(new Intent(this, CommonWebActivity.class).putExtra("url", "http://h5.example/app/driverbaby/index.html#/clickIn"));

    }

    private void initData() {
        // the tips section is shown until the user dismisses it once
        if (PreferencesUtil.getBoolean(mActivity, "cmt_prefs", "is_first_enter_payment", true)) {
            mTipsSec.setVisibility(View.VISIBLE);
            // Each visibility change is reported to VdsAgent with the same value that was just set
            // on the view.
            VdsAgent.onSetViewVisibility(mTipsSec, View.VISIBLE);
        } else {
            mTipsSec.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTipsSec, View.GONE);
        }
    }

    private void initView() {
        //设置主标题
        setTitleName(getString(R.string.payment_title));

        //设置左边按钮
        setLeftBtnText(getString(R.string.goback));

        //设置右边按钮
        setTitleRightBtnText(getString(R.string.history));


        // The list starts with three sample payments rather than loaded data.
        mPaymentListAdapter = new PaymentListAdapter(SamplePaymentFactory.createSamplePayments(3));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mPaymentListRv.setLayoutManager(layoutManager);
        mPaymentListRv.setAdapter(mPaymentListAdapter);

        // Passing the RecyclerView lets the adapter watch its scrolling and fire
        // PaymentListLoadMoreListener.
        mPaymentListAdapter.setOnLoadMoreListener(new PaymentListLoadMoreListener(this), mPaymentListRv);
        mPaymentListAdapter.setOnItemClickListener(new PaymentListItemClickListener(this));

        // Inflated with the RecyclerView as its parent but not attached, so its layout params come
        // from that parent. The adapter shows it when its data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.activity_payment_empty_view, mPaymentListRv, false);
        mPaymentListAdapter.setEmptyView(emptyView);
    }

    public void onViewClicked() {
        // Storing false makes initData hide the tips on every later visit.
        PreferencesUtil.putBoolean(mActivity, "cmt_prefs", "is_first_enter_payment", false);
        mTipsSec.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTipsSec, View.GONE);
    }
}
