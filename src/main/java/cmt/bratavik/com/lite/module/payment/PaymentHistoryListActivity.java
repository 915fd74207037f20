/*
 * Shows a payment history list. onCreate sets the layout and calls initView, which titles the
 * screen and fills a RecyclerView with sample payments from SamplePaymentFactory. It then attaches
 * load-more and item-click listeners, each built with this activity. The right title button only
 * logs.
 */
package cmt.bratavik.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.util.SamplePaymentFactory;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.module.payment.adapter.PaymentListAdapter;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class PaymentHistoryListActivity extends BaseActivity {

    private static final boolean DEBUG = true;
    RecyclerView mPaymentListRv;
    private List<G7Payment> mG7Payments;
    private Activity mActivity;
    PaymentListAdapter mPaymentListAdapter;

    private void initView() {
        setTitleName(getString(R.string.payment_title));
        setLeftBtnText(getString(R.string.goback));
        // The argument 3 sets how many sample payments the factory creates for the list.
        mPaymentListAdapter = new PaymentListAdapter(SamplePaymentFactory.createSamplePayments(3));
        mPaymentListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPaymentListRv.setAdapter(mPaymentListAdapter);
        mPaymentListAdapter.setOnLoadMoreListener(new PaymentHistoryLoadMoreListener(this), mPaymentListRv);
        // Both listeners are registered after setAdapter, and each receives this activity as its
        // owner.
        mPaymentListAdapter.setOnItemClickListener(new PaymentHistoryItemClickListener(this));
    }

    @Override
    protected String getCurrentTitleName() {
        // Gives BaseActivity the history string as this screen's title.
        return getString(R.string.history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        // Must be set before initView, which passes mActivity as the layout manager's context.
        mActivity = this;
        initView();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        Logger.debug(TAG, "去历史!");
    }
}
