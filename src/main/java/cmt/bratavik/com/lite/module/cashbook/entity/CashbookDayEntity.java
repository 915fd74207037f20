/*
 * Serializable Jackson holder for a day string, a long amount and the CashbookCategoryEntity list
 * found under the JSON key list. It is the level between CashbookMonthEntity and
 * CashbookCategoryEntity, and only the annotated fields are mapped.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of the bill list: its categories and total.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookDayEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as the raw string; no date parsing or format check happens here.
     */
    @JsonProperty("day")
    private String mDay;
    /**
     * Taken as sent, not summed from the categories, and 0 when the key is absent.
     */
    @JsonProperty("amount")
    private long mAmount;
    /**
     * The JSON key is list though the field is named for categories; it starts empty, so
     * getCategoryList() is non-null unless null is sent or set.
     */
    @JsonProperty("list")
    private List<CashbookCategoryEntity> mCategoryList = new ArrayList<>();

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

    public List<CashbookCategoryEntity> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(List<CashbookCategoryEntity> categoryList) {
        mCategoryList = categoryList;
    }
}
