/*
 * A Jackson-bound bean of three text settings: Jackson builds it with the no-argument constructor,
 * fills each field through its setter, and skips JSON keys with no matching property.
 */
package cmt.bratavik.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Decrypted app parameters of a waybill's shipper: what the freight-tracking SDK is initialised with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppParam {

    private String appSecurity;

    private String enterpriseSenderCode;

    private String environment;

    /**
     * Kept public and empty because Jackson creates the bean before setting its fields; any field
     * missing from the JSON stays null.
     */
    public AppParam() {
    }

    public String getAppSecurity() {
        return appSecurity;
    }

    public void setAppSecurity(String appSecurity) {
        this.appSecurity = appSecurity;
    }

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public void setEnterpriseSenderCode(String enterpriseSenderCode) {
        this.enterpriseSenderCode = enterpriseSenderCode;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
