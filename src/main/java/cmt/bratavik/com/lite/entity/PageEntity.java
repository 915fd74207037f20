/*
 * Wraps one page of a paged reply: pageNo and pageSize locate the page, totalCount counts every
 * item, and data holds this page's payload.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of a paged list reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageEntity<T> {
    private int pageNo;

    private int pageSize;

    private int totalCount;

    /**
     * T is erased at runtime, so Jackson builds the right type only when given the full generic
     * type; otherwise data becomes maps or lists.
     */
    private T data;

    public PageEntity() {
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
