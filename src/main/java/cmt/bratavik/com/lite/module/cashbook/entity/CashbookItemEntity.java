/*
 * Serializable Jackson holder for a single bill: its ID, category, amount, times, addresses,
 * photos, organisation, car number, position and task code. Getter, is-getter and setter detection
 * are all off, so Jackson reads and writes only the @JsonProperty fields. Turning off is-getters
 * keeps isDataChanged() from being taken as a dataChanged property. Unknown keys are ignored and
 * null fields are omitted on output.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

/**
 * One bill (expense) of the cashbook. The JSON names are the form names of bill/save; the amount
 * is in fen. dataChanged only marks a local edit and is never sent.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookItemEntity implements Serializable {
    /**
     * Fixed at 1 so Java deserialization accepts instances written before any compatible field
     * change.
     */
    private static final long serialVersionUID = 1L;
    @JsonProperty("billId")
    private String mBillId;
    @JsonProperty("category")
    private String mCategory;
    @JsonProperty("categoryName")
    private String mCategoryName;
    /**
     * The JSON key is costPrice while the field and accessors say amount; an absent key leaves 0.
     */
    @JsonProperty("costPrice")
    private long mAmount;
    /**
     * Start and end times are plain strings; no format or ordering is checked here.
     */
    @JsonProperty("startTime")
    private String mStartTime;
    @JsonProperty("endTime")
    private String mEndTime;
    @JsonProperty("addr")
    private String mAddress;
    @JsonProperty("remark")
    private String mRemark;
    /**
     * A primitive int, so an absent key gives 0.
     */
    @JsonProperty("billNum")
    private int mBillNum;
    /**
     * Null when the key is absent; the strings are kept as received.
     */
    @JsonProperty("billPhoto")
    private List<String> mBillPhoto;
    /**
     * The keys differ in case (orgroot and orgcode lowercase, orgName camel case), and Jackson
     * matches them case-sensitively by default.
     */
    @JsonProperty("orgroot")
    private String mOrgRoot;
    @JsonProperty("orgcode")
    private String mOrgCode;
    @JsonProperty("orgName")
    private String mOrgName;
    @JsonProperty("carnum")
    private String mCarnum;
    /**
     * A float keeps about 7 significant digits, so a longitude such as 116.397128 is held only to
     * roughly 116.39713; absent keys leave 0.0 for both coordinates.
     */
    @JsonProperty("lng")
    private float mLng;
    @JsonProperty("lat")
    private float mLat;
    /**
     * The JSON key stopAddr maps to mStopPointAddr, separate from the addr key held in mAddress.
     */
    @JsonProperty("stopAddr")
    private String mStopPointAddr;
    @JsonProperty("taskcode")
    private String mTaskCode;
    /**
     * Unannotated and private, so Jackson never reads or writes it; it is not transient, so Java
     * serialization still carries it.
     */
    private boolean mDataChanged;

    public String getBillId() {
        return mBillId;
    }

    public void setBillId(String billId) {
        mBillId = billId;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public long getAmount() {
        return mAmount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public int getBillNum() {
        return mBillNum;
    }

    public void setBillNum(int billNum) {
        mBillNum = billNum;
    }

    public List<String> getBillPhoto() {
        return mBillPhoto;
    }

    public void setBillPhoto(List<String> billPhoto) {
        mBillPhoto = billPhoto;
    }

    public String getOrgRoot() {
        return mOrgRoot;
    }

    public void setOrgRoot(String orgRoot) {
        mOrgRoot = orgRoot;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public String getCarnum() {
        return mCarnum;
    }

    public void setCarnum(String carnum) {
        mCarnum = carnum;
    }

    public float getLng() {
        return mLng;
    }

    public void setLng(float lng) {
        mLng = lng;
    }

    public float getLat() {
        return mLat;
    }

    public void setLat(float lat) {
        mLat = lat;
    }

    public String getStopPointAddr() {
        return mStopPointAddr;
    }

    public void setStopPointAddr(String stopPointAddr) {
        mStopPointAddr = stopPointAddr;
    }

    public String getTaskCode() {
        return mTaskCode;
    }

    public void setTaskCode(String taskCode) {
        mTaskCode = taskCode;
    }

    public boolean isDataChanged() {
        return mDataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        mDataChanged = dataChanged;
    }
}
