package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of the head picture upload: the picture's new URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadHeadPicResponseData {
    private String picUrl;

    public UploadHeadPicResponseData() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
