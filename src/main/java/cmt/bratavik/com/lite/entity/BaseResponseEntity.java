/*
 * Carries one typed payload from the JSON "data" field alongside the inherited status codes and
 * messages.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseResponseEntity<T> extends ApiResponseBase {

    @JsonProperty("data")
    private T mData;

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
