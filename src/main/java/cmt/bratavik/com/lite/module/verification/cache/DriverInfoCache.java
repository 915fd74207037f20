/*
 * Serializable holder that wraps one DriverInfoEntity; toString prints the wrapped entity's own
 * string form, or null when unset.
 */
package cmt.bratavik.com.lite.module.verification.cache;

import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;

import java.io.Serializable;

public class DriverInfoCache implements Serializable {
    public DriverInfoEntity info;

    @Override
    public String toString() {
        return "DriverInfoCache{" +
                "info=" + info +
                '}';
    }
}
