/*
 * Builds count fake G7Payment records for sample data, each with two G7PaymentGoodsOrderInfo goods
 * linked back through the payment id. All text fields are fixed strings apart from the index
 * suffixes, and the status is random.
 */
package cmt.bratavik.com.lite.util;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.entity.G7PaymentGoodsOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 生成样本数据的工厂类
 */
public class SamplePaymentFactory {
    /**
     * A count of zero or less returns an empty list.
     */
    public static List<G7Payment> createSamplePayments(int count) {
        List<G7Payment> paymentList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            G7Payment payment = new G7Payment();
            payment.setPaymentId("paymentid" + i);
            payment.setPaymentAddress("成都");
            payment.setPaymentAddressDetail("xxxx.xxxx.环球中心");
            payment.setPaymentTime("2020.12.12 11:00");
            payment.setPaymentSum("¥ 99999.00");
            payment.setCustomerPersonName("钱某某" + i);
            payment.setCustomerPersonTel("123456");
            payment.setCustomerUnitName("钱多多财团" + i);
            // A new Random is created for each record; nextInt(2) gives a status of 0 or 1.
            payment.setStatus(new Random().nextInt(2));

            List<G7PaymentGoodsOrderInfo> goods = new ArrayList<>();
            // With k=0 the goods are goodsId0 with quantity "10", and with k=1 goodsId1 with "20".
            // These goods ids repeat across every payment.
            for (int k = 0; k < 2; k++) {
                G7PaymentGoodsOrderInfo goodsOrderInfo = new G7PaymentGoodsOrderInfo();
                goodsOrderInfo.setGoodsId("goodsId" + k);
                goodsOrderInfo.setPaymentId(payment.getPaymentId());
                goodsOrderInfo.setGoodsName("goodsName" + k);
                goodsOrderInfo.setGoodsNum("" + (10 + k * 10));
                goodsOrderInfo.setGoodsOrderAddr("示例市示例区示例路1号");
                goodsOrderInfo.setGoodsOrderId("0092 0029 0021");
                goodsOrderInfo.setGoodsOrderSum("¥ 3450.00");
                goods.add(goodsOrderInfo);
            }
            payment.setGoods(goods);
            paymentList.add(payment);
        }
        return paymentList;
    }
}
