/*
 * Binds goods orders to rows built from layout_payment_goods_list_item, one
 * G7PaymentGoodsOrderInfo per row, showing its id, address and sum as text.
 */
package cmt.bratavik.com.lite.module.payment.adapter;

import cmt.bratavik.com.lite.entity.G7PaymentGoodsOrderInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class PaymentGoodsListAdapter extends BaseQuickAdapter<G7PaymentGoodsOrderInfo, BaseViewHolder> {

    public PaymentGoodsListAdapter(List<G7PaymentGoodsOrderInfo> data) {
        super(R.layout.layout_payment_goods_list_item, data);
    }

    /**
     * BaseQuickAdapter calls this each time a row is bound. All three fields are set on every
     * call, so a recycled row never keeps the previous order's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, G7PaymentGoodsOrderInfo item) {
        helper.setText(R.id.goods_order_id, item.getGoodsOrderId());
        helper.setText(R.id.goods_order_addr, item.getGoodsOrderAddr());
        helper.setText(R.id.goods_order_sum, item.getGoodsOrderSum());
    }
}
