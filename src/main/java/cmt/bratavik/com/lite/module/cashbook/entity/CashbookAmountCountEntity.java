/*
 * Jackson holder for one long total under the key amountSum, mapped straight from the field
 * because getter and setter detection is off.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Answer of bill/amountCount: the user's total expenses, in fen.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookAmountCountEntity {
    /**
     * A primitive long, so an absent key leaves 0, which cannot be told apart from a real zero
     * total.
     */
    @JsonProperty("amountSum")
    private long mAmountSum;

    public long getAmountSum() {
        return mAmountSum;
    }

    public void setAmountSum(long amountSum) {
        mAmountSum = amountSum;
    }
}
