package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of ntocc_pay.account.checkBank: whether payments can go to a bank, in "data".
 */
public class BankSupportResponse extends BaseResponseEntity<BankSupportResponse.BankSupport> {

    /**
     * support is false for a bank payments can't go to; message then says why.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BankSupport {
        @JsonProperty("support")
        public boolean support;
        @JsonProperty("message")
        public String message;
    }
}
