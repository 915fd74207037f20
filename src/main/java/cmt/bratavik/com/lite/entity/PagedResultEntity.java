/*
 * Paging envelope that Jackson fills through the annotated private fields, because the class has
 * no setters. Callers read those fields through its getters. It keeps its own code and success
 * flag instead of extending the shared status base, and it adds paging counters and a typed data
 * payload.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 分页返回结果.
 * 
 */
public class PagedResultEntity<T> {

    @JsonProperty("code")
    private int code;

    @JsonProperty("success")
    private boolean success;

    /**
     * A boolean flag kept apart from the numeric total below.
     */
    @JsonProperty("countTotal")
    private boolean countTotal;

    @JsonProperty("total")
    private int total;

    @JsonProperty("currentPage")
    private int currentPage;

    @JsonProperty("pageSize")
    private int pageSize;

    /**
     * Taken from the reply as sent and not derived here from total and pageSize.
     */
    @JsonProperty("totalPage")
    private int totalPage;

    @JsonProperty("data")
    private T data;

    @JsonProperty("description")
    private String description;

    public int getCode() {
        return code;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public T getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isCountTotal() {
        return countTotal;
    }

    public boolean isSuccess() {
        return success;
    }
}
