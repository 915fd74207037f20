/*
 * Serializable Jackson holder for a category code, its display name, a long amount and the
 * CashbookItemEntity bills under the key list. It is the level between CashbookDayEntity and
 * CashbookItemEntity in the month, day, category and bill tree. Only the annotated fields are
 * mapped, unknown keys are ignored and nulls are omitted on output.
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
 * The bills of one type on one day, with their total.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookCategoryEntity implements Serializable {
    /**
     * Fixed at 1 so Java deserialization accepts instances written before any compatible field
     * change.
     */
    private static final long serialVersionUID = 1L;
    @JsonProperty("category")
    private String mCategory;
    @JsonProperty("categoryName")
    private String mCategoryName;
    /**
     * Taken as sent; nothing here sums the bills in mList, so it can differ from their total.
     */
    @JsonProperty("amount")
    private long mAmount;
    /**
     * Starts as an empty ArrayList, so getList() is non-null unless the JSON sends list as null or
     * setList(null) is called.
     */
    @JsonProperty("list")
    private List<CashbookItemEntity> mList = new ArrayList<>();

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

    public List<CashbookItemEntity> getList() {
        return mList;
    }

    public void setList(List<CashbookItemEntity> list) {
        mList = list;
    }
}
