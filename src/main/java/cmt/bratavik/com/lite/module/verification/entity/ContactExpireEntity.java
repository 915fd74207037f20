package cmt.bratavik.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data of ntocc-contract.contract.contractWillExpire: whether the driver's contract is about to
 * run out, and whether the driver and car data are complete enough to renew it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactExpireEntity {
    @JsonProperty("expire")
    private boolean expire;
    @JsonProperty("driverCard")
    private String driverCard;
    @JsonProperty("driverName")
    private String driverName;
    @JsonProperty("driverComplete")
    private boolean driverComplete;
    @JsonProperty("carComplete")
    private boolean carComplete;

    public ContactExpireEntity() {
    }

    public boolean isExpire() {
        return expire;
    }

    public String getDriverCard() {
        return driverCard;
    }

    public String getDriverName() {
        return driverName;
    }

    public boolean isDriverComplete() {
        return driverComplete;
    }

    public boolean isCarComplete() {
        return carComplete;
    }
}
