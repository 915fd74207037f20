/*
 * Groups the type list with the font's "fontUrl" and "md5" values from one reply. Jackson binds
 * the three annotated fields directly, skips unknown keys and writes only the fields that are not
 * null.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Answer of bill/typeList: the expense types and the icon font (URL and md5).
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookTypeResponse {
    @JsonProperty("type")
    private List<CashbookTypeEntity> mType;
    @JsonProperty("fontUrl")
    private String mFontUrl;
    /**
     * Kept as the raw string from the reply; nothing in this class computes or compares it.
     */
    @JsonProperty("md5")
    private String mMd5;

    /**
     * Returns the stored list, not a copy; it is null when the reply had no "type" key.
     */
    public List<CashbookTypeEntity> getType() {
        return mType;
    }

    public void setType(List<CashbookTypeEntity> type) {
        mType = type;
    }

    public String getFontUrl() {
        return mFontUrl;
    }

    public void setFontUrl(String fontUrl) {
        mFontUrl = fontUrl;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }
}
