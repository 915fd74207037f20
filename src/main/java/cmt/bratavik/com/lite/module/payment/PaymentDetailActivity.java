/*
 * Shows the details of one payment, passed in as a serialized G7Payment under EXT_OBJ_PAYMENT.
 * onCreate binds the views, reads the extra and closes the screen if it is missing; otherwise
 * initView fills the customer, amount and address fields and lists the payment's goods.
 * onViewClicked is called by the listeners that PaymentDetailActivity_ViewBinding attaches. It
 * dials the customer's phone or opens PaymentQRActivity with the same payment.
 */
package cmt.bratavik.com.lite.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.entity.G7PaymentGoodsOrderInfo;
import cmt.bratavik.com.lite.module.payment.adapter.PaymentGoodsListAdapter;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.Serializable;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {
    /**
     * Extra key read in onCreate and also used when starting PaymentQRActivity.
     */
    public static final String EXT_OBJ_PAYMENT = "EXT_OBJ_PAYMENT";
    private Activity mActivity;

    TextView mPaymentSum;
    TextView mCustomerUnitName;
    TextView mCustomerPersonName;
    TextView mPaymentTel;
    TextView mPaymentDeal;
    RecyclerView mPaymentGoodsListRv;
    private PaymentGoodsListAdapter mPaymentGoodsListAdapter;
    private G7Payment mG7Payment;
    private List<G7PaymentGoodsOrderInfo> mG7PaymentGoodses;
    TextView mPayment;

    private void initView() {
        setTitleName(getString(R.string.goods_title));
        setLeftBtnText(getString(R.string.goback));
        mCustomerPersonName.setText(mG7Payment.getCustomerPersonName());
        mCustomerUnitName.setText(mG7Payment.getCustomerUnitName());
        mPaymentSum.setText(mG7Payment.getPaymentSum());
        mPaymentDeal.setText(mG7Payment.getPaymentAddress());
        mPaymentGoodsListAdapter = new PaymentGoodsListAdapter(mG7Payment.getGoods());
        // Sets a vertical linear layout manager on the list, using mActivity as context.
        mPaymentGoodsListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPaymentGoodsListRv.setAdapter(mPaymentGoodsListAdapter);
    }

    @Override
    protected String getCurrentTitleName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // Binding comes right after setContentView, so the view fields are filled before initView
        // uses them.
        ButterKnife.bind(this);
        mActivity = this;
        Serializable serializableExtra = getIntent().getSerializableExtra(EXT_OBJ_PAYMENT);
        // With no payment there is nothing to show: the activity finishes, and the return skips
        // the cast and initView, which would dereference the null payment.
        if (null == serializableExtra) {
            finish();
            return;
        }
        // Throws ClassCastException if the extra is another Serializable type.
        mG7Payment = (G7Payment) serializableExtra;
        initView();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    /**
     * Only logs a debug line; the right title button has no other effect here.
     */
    @Override
    protected void titleRightBtnOnClick() {
        String titleName = getTitleRightButton().getText().toString();
        Logger.debug(TAG, "去历史!");
    }

    public void onViewClicked(View view) {
        // Only payment_tel and payment are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.payment_tel:
                // Dials the person's phone number stored in the payment through
                // CommonUtils.callPhone.
                CommonUtils.callPhone(mActivity,mG7Payment.getCustomerPersonTel());
                break;
            case R.id.payment:
                Intent intent = new Intent(mActivity,PaymentQRActivity.class);
                // Passes the same payment under the same key to the QR screen.
                intent.putExtra(EXT_OBJ_PAYMENT,mG7Payment);
                startActivity(intent);
                break;
        }
    }
}
