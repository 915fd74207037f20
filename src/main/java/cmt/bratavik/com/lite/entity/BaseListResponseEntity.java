/*
 * Adds a list payload, taken from the JSON "data" array, to the common status envelope.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * List负载类型.
 * 
 */
public class BaseListResponseEntity<T> extends ApiResponseBase {
    @JsonProperty("data")
    public List<T> dataList;

}
