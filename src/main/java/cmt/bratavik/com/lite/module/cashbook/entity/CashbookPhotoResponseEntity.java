/*
 * Holds the reply's "url" array. Jackson reads and writes it only through the annotated field,
 * ignores any other key, and leaves the field out when it is null.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Answer of bill/photo: the stored photo URLs of the bill.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookPhotoResponseEntity {
    @JsonProperty("url")
    private List<String> mUrl;

    /**
     * Returns the stored list itself, so a caller's changes to it show in this entity.
     */
    public List<String> getUrl() {
        return mUrl;
    }

    public void setUrl(List<String> url) {
        mUrl = url;
    }
}
