/*
 * Serializable top of the month, day, category and bill tree: a month string, a long amount and
 * the CashbookDayEntity days under the key list. Jackson maps only the annotated fields, ignores
 * unknown keys and leaves nulls out on output.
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
 * One month of the bill list: its days and total.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookMonthEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("month")
    private String mMonth;
    /**
     * Taken as sent, not summed from the days here, and 0 when the key is absent.
     */
    @JsonProperty("amount")
    private long mAmount;
    /**
     * Starts empty; Jackson replaces it with the parsed list, or with null when the JSON sends
     * list as null.
     */
    @JsonProperty("list")
    private List<CashbookDayEntity> mDayList = new ArrayList<>();

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public long getAmount() {
        return mAmount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public List<CashbookDayEntity> getDayList() {
        return mDayList;
    }

    public void setDayList(List<CashbookDayEntity> dayList) {
        mDayList = dayList;
    }
}
