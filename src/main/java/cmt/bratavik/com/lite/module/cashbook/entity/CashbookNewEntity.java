/*
 * Jackson maps the reply's "list" key straight onto the private field, because getter and setter
 * detection is turned off; unknown keys are skipped, and a null list is left out when the object
 * is written.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Answer of bill/list version v2: months of days of bills.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookNewEntity {
    /**
     * Null when the reply has no "list" key.
     */
    @JsonProperty("list")
    private List<CashbookMonthNewEntity> mMonthList;

    public List<CashbookMonthNewEntity> getMonthList() {
        return mMonthList;
    }

    public void setMonthList(List<CashbookMonthNewEntity> monthList) {
        mMonthList = monthList;
    }
}
