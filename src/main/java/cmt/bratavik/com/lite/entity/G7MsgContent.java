package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Content of a push message: a typed payload in "data", or a URL to open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class G7MsgContent<T> {
    private T data;

    private String url;

    public G7MsgContent() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
