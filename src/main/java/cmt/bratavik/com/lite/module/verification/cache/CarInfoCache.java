/*
 * A Serializable holder for one CarInfoEntity. Info stays null until it is set, and toString then
 * prints info=null.
 */
package cmt.bratavik.com.lite.module.verification.cache;

import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;

import java.io.Serializable;

public class CarInfoCache implements Serializable {
    public CarInfoEntity info;

    @Override
    public String toString() {
        return "CarInfoCache{" +
                "info=" + info +
                '}';
    }
}
