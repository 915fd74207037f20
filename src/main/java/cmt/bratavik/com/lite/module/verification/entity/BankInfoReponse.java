package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of ntocc_pay.bank.getBankBycardNo: the bank that issued a card number in "data".
 */
public class BankInfoReponse extends BaseResponseEntity<BankInfoReponse.BankInfo> {

    /**
     * The issuing bank; name is empty when the card number is not known.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BankInfo {
        @JsonProperty("name")
        public String name;
    }
}
