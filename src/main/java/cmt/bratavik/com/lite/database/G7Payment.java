/*
 * Jackson bean for a payment to collect from a customer, with the goods orders it covers; unknown
 * JSON keys are ignored. Amounts, times and addresses are kept as strings, as received. It
 * implements Serializable, and so do its goods elements, so a whole payment can go through Java
 * serialization.
 */
package cmt.bratavik.com.lite.database;

import cmt.bratavik.com.lite.entity.G7PaymentGoodsOrderInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A payment to collect from a customer, with its goods orders; status 0 or 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class G7Payment implements Serializable {
    /**
     * Fixed at 1, so serialized copies still read back while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String paymentId;

    private String paymentAddress;

    private String paymentAddressDetail;

    private String paymentTime;

    /**
     * Text, so any sum arithmetic needs a parse first; a non-numeric value is not rejected here.
     */
    private String paymentSum;

    private String customerPersonName;

    private String customerPersonTel;

    private String customerUnitName;

    /**
     * Defaults to 0 when the JSON omits it, so a missing status reads the same as status 0.
     */
    private int status;

    /**
     * Null when the reply has no goods key. Each element is a Serializable
     * G7PaymentGoodsOrderInfo, which serializing the whole payment needs.
     */
    private List<G7PaymentGoodsOrderInfo> goods;

    public G7Payment() {
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public String getPaymentAddressDetail() {
        return paymentAddressDetail;
    }

    public void setPaymentAddressDetail(String paymentAddressDetail) {
        this.paymentAddressDetail = paymentAddressDetail;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentSum() {
        return paymentSum;
    }

    public void setPaymentSum(String paymentSum) {
        this.paymentSum = paymentSum;
    }

    public String getCustomerPersonName() {
        return customerPersonName;
    }

    public void setCustomerPersonName(String customerPersonName) {
        this.customerPersonName = customerPersonName;
    }

    public String getCustomerPersonTel() {
        return customerPersonTel;
    }

    public void setCustomerPersonTel(String customerPersonTel) {
        this.customerPersonTel = customerPersonTel;
    }

    public String getCustomerUnitName() {
        return customerUnitName;
    }

    public void setCustomerUnitName(String customerUnitName) {
        this.customerUnitName = customerUnitName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the list itself, not a copy; changes made through it change this payment.
     */
    public List<G7PaymentGoodsOrderInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<G7PaymentGoodsOrderInfo> goods) {
        this.goods = goods;
    }
}
