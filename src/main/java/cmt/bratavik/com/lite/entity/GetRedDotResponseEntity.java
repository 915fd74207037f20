package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One red dot flag of the settings reply: its code and whether it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRedDotResponseEntity {
    private String code;

    private boolean isShow;

    public GetRedDotResponseEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
