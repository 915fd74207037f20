/*
 * Holds one waybill as received in JSON, with unknown JSON properties ignored, and carries it
 * between Android components as a Parcelable. Most members are plain getters; a few derived
 * getters turn the raw status codes, weights, sales-unit index, route text and price-visibility
 * flag into values ready for display. The only state is the fields, and writeToParcel and the
 * Parcel constructor must touch them in exactly the same order, because a Parcel stores values by
 * position and not by name.
 */
package cmt.bratavik.com.lite.module.waybill.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * Detail：运单model
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
public class Waybill implements Parcelable {

    /**
     * Android's Parcelable contract requires a public static field with this name, which the
     * system reads to rebuild a Waybill from a Parcel.
     */
    public static final Creator<Waybill> CREATOR = new BaseFileEntityCreator();

    private String licenseNumber;
    private String startPlaceCity;
    private String toPlaceCity;
    private String startPlace;
    private String startPlaceArea;
    private String toPlace;
    private String toPlaceArea;
    private String waybillId;
    private String baseCode;
    private String goodsName;
    /**
     * Time values are boxed Longs, so a value that was never set stays null rather than becoming
     * 0.
     */
    private Long gmtCreate;
    private Long plannedDepartureDate;
    private Double shippingPrice;
    private Long receiptTime;
    private Long actualShippingTime;
    private Integer payComplete;
    private String contactTel;
    private String sender;
    private String senderTel;
    private String consignee;
    private String consigneeTel;
    private String driverName;
    private String driverCard;
    private String projectName;
    /**
     * When this text contains the arrow character, getStartNameFromRoute and getToNameFromRoute
     * take the place names from its two sides instead of the city fields.
     */
    private String routeName;
    private String actualShippingImgs;
    private String receiptImages;
    /**
     * getConvertEndWeightOrGoodsWeight treats both null and 0.0 here as absent and falls back to
     * goodsWeight.
     */
    private Double endWeight;
    private Double goodsWeight;
    /**
     * Raw status code that getWaybillTypeEnum maps: 6, 0 or 1, 5 or 2, and 7 each get a type, and
     * any other value, such as 3, gives NONE.
     */
    private Integer waybillStatus;
    private Integer checkStatus;
    private BigDecimal unitWeight;
    private Double freightCost;
    /**
     * Index into the four labels of getConvertSalesUnit, so only 0 to 3 are valid there.
     */
    private Integer salesUnit;
    private Integer loadUnit;
    private String createChannel;
    /**
     * When true, this outranks waybillStatus in getWaybillTypeEnum.
     */
    private Boolean tobeConfirmed;
    private String orgName;
    private String orgcode;
    private Integer waybillScore;
    private String startPlaceCode;
    private String toPlaceCode;
    private Integer verifyStatus;
    private Integer invoiceFlag;
    //1:允许查看运价 0：不允许查看运价
    private Integer shippingPriceVisibility;
    //是否撤销
    private Boolean cancelFlag;
    private String groundName;

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getStartPlaceCity() {
        return startPlaceCity;
    }

    public String getToPlaceCity() {
        return toPlaceCity;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getStartPlaceArea() {
        return startPlaceArea;
    }

    public String getToPlace() {
        return toPlace;
    }

    public String getToPlaceArea() {
        return toPlaceArea;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public Long getPlannedDepartureDate() {
        return plannedDepartureDate;
    }

    public Double getShippingPrice() {
        return shippingPrice;
    }

    public Long getReceiptTime() {
        return receiptTime;
    }

    public Long getActualShippingTime() {
        return actualShippingTime;
    }

    public Integer getPayComplete() {
        return payComplete;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverCard() {
        return driverCard;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getActualShippingImgs() {
        return actualShippingImgs;
    }

    public String getReceiptImages() {
        return receiptImages;
    }

    public Double getEndWeight() {
        return endWeight;
    }

    public Double getGoodsWeight() {
        return goodsWeight;
    }

    public Integer getWaybillStatus() {
        return waybillStatus;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    public Double getFreightCost() {
        return freightCost;
    }

    public Integer getSalesUnit() {
        return salesUnit;
    }

    public Integer getLoadUnit() {
        return loadUnit;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public Boolean getTobeConfirmed() {
        return tobeConfirmed;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgcode() {
        return orgcode;
    }

    /**
     * Picks the display type from the two status fields. A true tobeConfirmed wins over any
     * status, so status 1 with tobeConfirmed true gives CONFIRMING, not SHIPPING, and a null
     * tobeConfirmed counts as false. The mapping uses explicit codes rather than WaybillType.from:
     * status 0 gives SHIPPING even though SHIPPING carries value 10.
     */
    public WaybillType getWaybillTypeEnum() {
        if (tobeConfirmed != null && tobeConfirmed) {
            return WaybillType.CONFIRMING;
        }
        // This check comes before the numeric comparisons, which would otherwise unbox null and
        // throw.
        if (waybillStatus == null) {
            return WaybillType.NONE;
        } else if (waybillStatus == 6) {
            return WaybillType.CONFIRMING;
        } else if (waybillStatus == 0 || waybillStatus == 1) {
            return WaybillType.SHIPPING;
        } else if (waybillStatus == 5 || waybillStatus == 2) {
            return WaybillType.FINISHED;
        } else if (waybillStatus == 7) {
            return WaybillType.DISCARDED;
        }
        return WaybillType.NONE;
    }

    /**
     * Returns endWeight as stored, null included.
     */
    public Double getConvertEndWeight() {
        return endWeight == null ? null : endWeight;
    }

    /**
     * Prefers the end weight and falls back to the goods weight when the end weight is null or
     * exactly 0.0. For example, endWeight 0.0 with goodsWeight 32.5 gives 32.5, while endWeight
     * 31.8 gives 31.8. The result is null only when the end weight is unusable and goodsWeight is
     * also null.
     */
    public Double getConvertEndWeightOrGoodsWeight() {
        Double endWeight = getConvertEndWeight();
        if (endWeight == null || endWeight == 0.0) {
            return getConvertGoodsWeight();
        }
        return endWeight;
    }

    public Double getConvertGoodsWeight() {
        return goodsWeight == null ? null : goodsWeight;
    }

    public Double getConvertFreightCost() {
        return freightCost == null ? null : freightCost;
    }

    /**
     * Maps salesUnit by array position: 0 gives 吨, 1 gives 方, 2 gives 件, and 3 gives 千克. salesUnit
     * must be non-null, because it is unboxed for indexing, and within 0 to 3, or the array access
     * throws.
     */
    public String getConvertSalesUnit() {
        String[] salesUnits = {"吨", "方", "件", "千克"};
        return salesUnits[salesUnit];
    }

    @JsonIgnore
    public String getStartNameFromRoute() {
        // For a route such as "A → B", splitting on the arrow gives "A " and " B", and trim yields
        // "A". Without an arrow, the start city field is returned instead.
        if (routeName != null && routeName.contains("→")) {
            return routeName.split("→")[0].trim();
        }
        return startPlaceCity;
    }

    @JsonIgnore
    public String getToNameFromRoute() {
        // Takes segment 1 of the same split, so "A → B" yields "B", and "A→B→C" also yields only
        // "B". Without an arrow, the destination city field is returned.
        if (routeName != null && routeName.contains("→")) {
            return routeName.split("→")[1].trim();
        }
        return toPlaceCity;
    }

    /**
     * A null visibility counts as visible; otherwise only 1 allows viewing, so 0 or any other
     * value hides the price.
     */
    public boolean isShippingPriceVisible() {
        if (shippingPriceVisibility == null) {
            return true;
        } else {
            return shippingPriceVisibility == 1;
        }
    }

    public Integer getWaybillScore() {
        return waybillScore;
    }

    public String getStartPlaceCode() {
        return startPlaceCode;
    }

    public String getToPlaceCode() {
        return toPlaceCode;
    }

    /**
     * One of only four setters, with setInvoiceFlag, setActualShippingImgs and setReceiptImages;
     * every field is private, so other code can change only these four after loading.
     */
    public void setWaybillScore(Integer waybillScore) {
        this.waybillScore = waybillScore;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public void setActualShippingImgs(String actualShippingImgs) {
        this.actualShippingImgs = actualShippingImgs;
    }

    public void setReceiptImages(String receiptImages) {
        this.receiptImages = receiptImages;
    }

    public Integer getShippingPriceVisibility() {
        return shippingPriceVisibility;
    }

    public Boolean getCancelFlag() {
        return cancelFlag;
    }

    public String getGroundName() {
        return groundName;
    }

    /**
     * Java generates no default constructor here because the Parcel constructor exists, and
     * Jackson needs a no-argument constructor to create an instance before filling its properties.
     */
    public Waybill() {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.licenseNumber);
        dest.writeString(this.startPlaceCity);
        dest.writeString(this.toPlaceCity);
        dest.writeString(this.startPlace);
        dest.writeString(this.startPlaceArea);
        dest.writeString(this.toPlace);
        dest.writeString(this.toPlaceArea);
        dest.writeString(this.waybillId);
        dest.writeString(this.baseCode);
        dest.writeString(this.goodsName);
        dest.writeValue(this.gmtCreate);
        dest.writeValue(this.plannedDepartureDate);
        dest.writeValue(this.shippingPrice);
        dest.writeValue(this.receiptTime);
        dest.writeValue(this.actualShippingTime);
        dest.writeValue(this.payComplete);
        dest.writeString(this.contactTel);
        dest.writeString(this.sender);
        dest.writeString(this.senderTel);
        dest.writeString(this.consignee);
        dest.writeString(this.consigneeTel);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCard);
        dest.writeString(this.projectName);
        dest.writeString(this.routeName);
        dest.writeString(this.actualShippingImgs);
        dest.writeString(this.receiptImages);
        dest.writeValue(this.endWeight);
        dest.writeValue(this.goodsWeight);
        dest.writeValue(this.waybillStatus);
        dest.writeValue(this.checkStatus);
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization;
        // readSerializable in the constructor must sit at the same position.
        dest.writeSerializable(this.unitWeight);
        dest.writeValue(this.freightCost);
        dest.writeValue(this.salesUnit);
        dest.writeValue(this.loadUnit);
        dest.writeString(this.createChannel);
        dest.writeValue(this.tobeConfirmed);
        dest.writeString(this.orgName);
        dest.writeString(this.orgcode);
        dest.writeValue(this.waybillScore);
        dest.writeString(this.startPlaceCode);
        dest.writeString(this.toPlaceCode);
        dest.writeValue(this.verifyStatus);
        dest.writeValue(this.invoiceFlag);
        dest.writeValue(this.shippingPriceVisibility);
        dest.writeValue(this.cancelFlag);
        dest.writeString(this.groundName);
    }

    /**
     * Rebuilds a Waybill by reading values in exactly the order writeToParcel wrote them. Each
     * readValue result is cast to the boxed type written at that position, so a change in order
     * would surface as a ClassCastException or as strings silently swapped between fields.
     */
    protected Waybill(Parcel in) {
        this.licenseNumber = in.readString();
        this.startPlaceCity = in.readString();
        this.toPlaceCity = in.readString();
        this.startPlace = in.readString();
        this.startPlaceArea = in.readString();
        this.toPlace = in.readString();
        this.toPlaceArea = in.readString();
        this.waybillId = in.readString();
        this.baseCode = in.readString();
        this.goodsName = in.readString();
        this.gmtCreate = (Long) in.readValue(Long.class.getClassLoader());
        this.plannedDepartureDate = (Long) in.readValue(Long.class.getClassLoader());
        this.shippingPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.receiptTime = (Long) in.readValue(Long.class.getClassLoader());
        this.actualShippingTime = (Long) in.readValue(Long.class.getClassLoader());
        this.payComplete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contactTel = in.readString();
        this.sender = in.readString();
        this.senderTel = in.readString();
        this.consignee = in.readString();
        this.consigneeTel = in.readString();
        this.driverName = in.readString();
        this.driverCard = in.readString();
        this.projectName = in.readString();
        this.routeName = in.readString();
        this.actualShippingImgs = in.readString();
        this.receiptImages = in.readString();
        this.endWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.waybillStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unitWeight = (BigDecimal) in.readSerializable();
        this.freightCost = (Double) in.readValue(Double.class.getClassLoader());
        this.salesUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loadUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createChannel = in.readString();
        this.tobeConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orgName = in.readString();
        this.orgcode = in.readString();
        this.waybillScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startPlaceCode = in.readString();
        this.toPlaceCode = in.readString();
        this.verifyStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoiceFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shippingPriceVisibility = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cancelFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groundName = in.readString();
    }

}
