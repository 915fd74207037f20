/*
 * Jackson bean for one goods order in a G7Payment's goods list; unknown keys are ignored. It is
 * Serializable with a fixed serialVersionUID because serializing a payment also serializes each
 * element of its goods list.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One goods order of a payment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class G7PaymentGoodsOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String goodsId;

    /**
     * Repeats the id of the owning payment. Nothing here checks that it matches the payment whose
     * list holds this order.
     */
    private String paymentId;

    private String goodsName;

    /**
     * Count and sum are text as received, so any arithmetic needs a parse first.
     */
    private String goodsNum;

    private String goodsOrderAddr;

    private String goodsOrderId;

    private String goodsOrderSum;

    public G7PaymentGoodsOrderInfo() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsOrderAddr() {
        return goodsOrderAddr;
    }

    public void setGoodsOrderAddr(String goodsOrderAddr) {
        this.goodsOrderAddr = goodsOrderAddr;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public String getGoodsOrderSum() {
        return goodsOrderSum;
    }

    public void setGoodsOrderSum(String goodsOrderSum) {
        this.goodsOrderSum = goodsOrderSum;
    }
}
