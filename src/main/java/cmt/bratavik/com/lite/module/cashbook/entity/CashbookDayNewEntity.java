/*
 * Jackson holder for one day in the newer list shape, where a day holds CashbookItemEntity bills
 * directly with no category layer. Unlike CashbookDayEntity it is not Serializable and its list
 * has no default value.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * One day of the v2 bill list, with its bills.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookDayNewEntity {
    @JsonProperty("day")
    private String mDay;
    /**
     * Taken as sent; 0 when the key is absent.
     */
    @JsonProperty("amount")
    private long mAmount;
    /**
     * Despite the field name this holds bills, not categories, and it is null when the JSON omits
     * list.
     */
    @JsonProperty("list")
    private List<CashbookItemEntity> mCategoryItemList;

    public String getDay() {
        return mDay;
    }

    public void setDay(String day) {
        mDay = day;
    }

    public long getAmount() {
        return mAmount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public List<CashbookItemEntity> getCategoryItemList() {
        return mCategoryItemList;
    }

    public void setCategoryItemList(List<CashbookItemEntity> categoryItemList) {
        mCategoryItemList = categoryItemList;
    }
}
