/*
 * Maps one row of the SQLite table "cash_book" through ORMLite annotations, with one annotated
 * field per column, and converts a loaded row into a CashbookItemEntity for the cashbook module.
 * toEntity copies only part of the row. It turns the bill photo column from stored JSON text into
 * a list of strings. The public column-name constants let callers build queries on org_root, uid
 * and bill_id without repeating the literal strings.
 */
package cmt.bratavik.com.lite.database;

import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.List;

/**
 * OrmDBHelper creates and drops this table by passing this class to TableUtils, so the table name
 * and column names here are the schema itself.
 */
@DatabaseTable(tableName = "cash_book")
public class CashbookDao {
    private static final String TAG = "CashbookDao";
    /**
     * With generatedId set, SQLite assigns the id when ORMLite inserts the row, so the value set
     * before insert is not used as the key.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "address")
    private String mAddress;
    @DatabaseField(columnName = "amount")
    private long mAmount;
    @DatabaseField(columnName = "bill_id")
    private String mBillId;
    @DatabaseField(columnName = "bill_num")
    private int mBillNum;
    /**
     * Holds a JSON array of strings as text; toEntity parses it back into a list.
     */
    @DatabaseField(columnName = "bill_photo")
    private String mBillPhoto;
    @DatabaseField(columnName = "uid")
    private String mUserId;
    @DatabaseField(columnName = "org_root")
    private String mOrgRoot;
    @DatabaseField(columnName = "remark")
    private String mRemark;
    @DatabaseField(columnName = "day")
    private String mDay;
    @DatabaseField(columnName = "month")
    private String mMonth;
    @DatabaseField(columnName = "category")
    private String mCategory;
    /**
     * The category, day and month aggregate columns are stored and read back here, but toEntity
     * does not copy them, and neither the day, month, category name nor user id.
     */
    @DatabaseField(columnName = "category_amount")
    private long mCategoryAmount;
    @DatabaseField(columnName = "category_name")
    private String mCategoryName;
    @DatabaseField(columnName = "start_time")
    private String mStartTime;
    @DatabaseField(columnName = "end_time")
    private String mEndTime;
    @DatabaseField(columnName = "day_amount")
    private long mDayAmount;
    @DatabaseField(columnName = "month_amount")
    private long mMonthAmount;

    public String getAddress() {
        return mAddress;
    }

    public long getAmount() {
        return mAmount;
    }

    public String getBillId() {
        return mBillId;
    }

    public int getBillNum() {
        return mBillNum;
    }

    public String getBillPhoto() {
        return mBillPhoto;
    }

    public String getCategory() {
        return mCategory;
    }

    public long getCategoryAmount() {
        return mCategoryAmount;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getDay() {
        return mDay;
    }

    public long getDayAmount() {
        return mDayAmount;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public long getId() {
        return mId;
    }

    public String getMonth() {
        return mMonth;
    }

    public long getMonthAmount() {
        return mMonthAmount;
    }

    public String getOrgRoot() {
        return mOrgRoot;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setAmount(long amount) {
        this.mAmount = amount;
    }

    public void setBillId(String billId) {
        this.mBillId = billId;
    }

    public void setBillNum(int billNum) {
        this.mBillNum = billNum;
    }

    public void setBillPhoto(String billPhoto) {
        this.mBillPhoto = billPhoto;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setCategoryAmount(long categoryAmount) {
        this.mCategoryAmount = categoryAmount;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setDay(String day) {
        this.mDay = day;
    }

    public void setDayAmount(long dayAmount) {
        this.mDayAmount = dayAmount;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setMonth(String month) {
        this.mMonth = month;
    }

    public void setMonthAmount(long monthAmount) {
        this.mMonthAmount = monthAmount;
    }

    public void setOrgRoot(String orgRoot) {
        this.mOrgRoot = orgRoot;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Copies the plain fields first and parses the photo list last, so a parse failure still
     * returns an entity with every other copied field filled in.
     */
    public CashbookItemEntity toEntity() {
        CashbookItemEntity entity = new CashbookItemEntity();
        entity.setEndTime(mEndTime);
        entity.setStartTime(mStartTime);
        entity.setBillNum(mBillNum);
        entity.setAddress(mAddress);
        entity.setAmount(mAmount);
        entity.setBillId(mBillId);
        entity.setCategory(mCategory);
        entity.setOrgRoot(mOrgRoot);
        entity.setRemark(mRemark);
        try {
            // The parsed list is cast to a raw List to fit the entity's setter.
            entity.setBillPhoto((List) JsonUtil.fromJsonList(mBillPhoto, String.class));
        } catch (IOException e) {
            // On an IOException the error is only logged and the entity's bill photo is left unset
            // instead of failing the whole conversion.
            Logger.errorWithThrowable(TAG, "catch exception in toEntity", e);
        }
        return entity;
    }

    /**
     * These strings must stay equal to the columnName values in the annotations above, or queries
     * built with them will name columns that do not exist.
     */
    public static final String COLUMN_ORG_ROOT = "org_root";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_BILL_ID = "bill_id";
}
