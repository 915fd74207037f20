/*
 * Carries one page of a paged stop-point reply: the page number, the total count and that page's
 * StopPointEntity list. Jackson binds them through the annotated fields and ignores unknown keys.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * One page of stop points (bill/truckStop).
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StopPointDataEntity {
    /**
     * Primitive, so a reply without "pageNo" leaves it at 0 rather than null, and the NON_NULL
     * rule never drops it on write.
     */
    @JsonProperty("pageNo")
    private int mPageNo;
    /**
     * Defaults to 0 when missing, like mPageNo.
     */
    @JsonProperty("totalCount")
    private int mTotalCount;
    @JsonProperty("list")
    private List<StopPointEntity> mStopPoints;

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public List<StopPointEntity> getStopPoints() {
        return mStopPoints;
    }

    public void setStopPoints(List<StopPointEntity> stopPoints) {
        mStopPoints = stopPoints;
    }
}
