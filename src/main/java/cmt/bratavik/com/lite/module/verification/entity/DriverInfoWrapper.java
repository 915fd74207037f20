package cmt.bratavik.com.lite.module.verification.entity;

/**
 * The driver found so far for the driver page, merged from the unfinished data, the local cache
 * and driver.findOne.
 */
public class DriverInfoWrapper {
    public DriverInfoEntity driverInfoEntity;

    /**
     * Takes info as it is when nothing is held yet, otherwise merges its values in. Null is
     * ignored.
     */
    public void merge(DriverInfoEntity info) {
        if (info == null) {
            return;
        }
        if (driverInfoEntity == null) {
            driverInfoEntity = info;
        } else {
            driverInfoEntity.merge(info);
        }
    }
}
