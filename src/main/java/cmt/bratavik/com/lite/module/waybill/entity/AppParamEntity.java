package cmt.bratavik.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * "data" of getAppParams: the app parameters as RSA-encrypted text (see AppParamLoader.parseAppParam).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppParamEntity {

    private String appParams;

    public AppParamEntity() {
    }

    public String getAppParams() {
        return appParams;
    }

    public void setAppParams(String appParams) {
        this.appParams = appParams;
    }
}
