/*
 * Jackson-mapped holder for two lists, organisations and car numbers. Getter and setter detection
 * is switched off, so only the @JsonProperty fields orgList and carnumList are read or written.
 * Unknown keys are ignored and null fields are left out when serialising.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;

import java.util.List;

/**
 * Answer of bill/carnumList: the user's organisations and car numbers.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CarnumListResponse {
    /**
     * No default list is set, so getOrgList() returns null when the JSON has no orgList key.
     */
    @JsonProperty("orgList")
    private List<OrgInfoEntity> mOrgList;
    /**
     * Also null when carnumList is absent; an empty JSON array gives an empty list instead.
     */
    @JsonProperty("carnumList")
    private List<CarNumInfoEntity> mCarnumList;

    public List<OrgInfoEntity> getOrgList() {
        return mOrgList;
    }

    public void setOrgList(List<OrgInfoEntity> orgList) {
        mOrgList = orgList;
    }

    public List<CarNumInfoEntity> getCarnumList() {
        return mCarnumList;
    }

    public void setCarnumList(List<CarNumInfoEntity> carnumList) {
        mCarnumList = carnumList;
    }
}
