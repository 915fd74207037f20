/*
 * Adds a generic data payload to the inherited code and message; Jackson needs the full generic
 * type to build T.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Accounts-centre reply that carries a payload in "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDataEntity<T> extends ResultEntity {
    private T data;

    public ResultDataEntity() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
