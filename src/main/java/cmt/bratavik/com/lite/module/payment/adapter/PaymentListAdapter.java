/*
 * Shows saved G7Payment records as rows of layout_payment_list_item and wires the phone and handle
 * buttons of each row. BaseQuickAdapter calls convert for each bound row. Each row's two click
 * listeners get this adapter and that row's record, which is why the adapter exposes its tag and
 * context to the package.
 */
package cmt.bratavik.com.lite.module.payment.adapter;

import android.content.Context;

import cmt.bratavik.com.lite.database.G7Payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<G7Payment, BaseViewHolder> {

    public PaymentListAdapter(List<G7Payment> data) {
        super(R.layout.layout_payment_list_item, data);
    }

    // 供同包的点击监听器访问受保护的日志标签
    static String getLogTag() {
        return TAG;
    }

    // 供同包的点击监听器访问受保护的上下文
    Context getAdapterContext() {
        return mContext;
    }

    /**
     * Every view is set on each call, including the status image in both branches, because rows
     * are recycled and would otherwise carry state from an earlier payment.
     */
    @Override
    protected void convert(BaseViewHolder helper, G7Payment item) {
        helper.setText(R.id.payment_address, item.getPaymentAddress());
        helper.setText(R.id.payment_sum, item.getPaymentSum());

        helper.setText(R.id.payment_remaintime, item.getPaymentTime());
        helper.setText(R.id.payment_time, item.getPaymentTime());

        helper.setText(R.id.payment_address_detail, item.getPaymentAddressDetail());

        helper.setText(R.id.customer_unit_name, item.getCustomerUnitName());
        helper.setText(R.id.customer_person_name, item.getCustomerPersonName());

        // Status 1 makes the status image visible with the canceled picture. Any other value hides
        // it with GONE, so it takes no space.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.status, true);
            helper.setImageResource(R.id.status, R.mipmap.canceled);
        } else {
            helper.setGone(R.id.status, false);
        }
        // New listeners are made on every bind, so each one holds the record now shown in that
        // row.
        helper.setOnClickListener(R.id.payment_tel, new PaymentTelClickListener(this, item));
        helper.setOnClickListener(R.id.payment_deal, new PaymentDealClickListener(this, item));
    }
}
