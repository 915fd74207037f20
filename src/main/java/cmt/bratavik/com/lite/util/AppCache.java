/*
 * Static getters and setters over slots of AppDiskCache, each slot found by a short string key
 * with the same extra arguments 2 and null. Each method looks up a BeforeCreateInfoEntityCreator
 * for its key. When none comes back, getters yield null and setters drop the value without any
 * signal. A getter and its setter share one key, so what setMeInfo writes under "s2" is what
 * getMeInfo casts back. Keys "s1" and "c4" are only written here.
 */
package cmt.bratavik.com.lite.util;

import base.core.app.cache.BeforeCreateInfoEntityCreator;

import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.entity.MeInfoEntity;
import cmt.bratavik.com.lite.module.verification.cache.CarInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.CardInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.PreviewCache;

public final class AppCache {

    public static void saveG7Message(G7Message message) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("s1", 2, null);
        if(value == null) return;
        value.set(message);
    }

    public static DriverInfoCache getVerificationInfo() {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c2", 2, null);

        if (value == null) {
            return null;
        } else {
            // The cast assumes only a DriverInfoCache was stored under "c2"; any other type there
            // throws ClassCastException.
            return (DriverInfoCache) value.get();
        }
    }

    /**
     * Reads the "b1" slot written by setCachedBytes; returns null when the slot is missing,
     * otherwise whatever it holds cast to byte[].
     */
    public static byte[] getCachedBytes() {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("b1", 2, null);

        if (value == null) {
            return null;
        } else {
            return (byte[]) value.get();
        }
    }

    public static MeInfoEntity getMeInfo() {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("s2", 2, null);

        if (value == null) {
            return null;
        } else {
            return (MeInfoEntity) value.get();
        }
    }

    public static PreviewCache getVerificationResult() {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c1", 2, null);

        if (value == null) {
            return null;
        } else {
            return (PreviewCache) value.get();
        }
    }

    public static void setMeInfo(MeInfoEntity meInfoEntity) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("s2", 2, null);
        if(value == null) return;
        value.set(meInfoEntity);

    }

    public static void setCachedBytes(byte[] bytes) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("b1", 2, null);
        if(value == null) return;
        value.set(bytes);
    }

    /**
     * Writes to "c1", the slot getVerificationResult reads, so the two methods must keep the same
     * key and type.
     */
    public static void setVerificationResult(PreviewCache cache) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c1", 2, null);
        if(value == null) return;
        value.set(cache);
    }

    /**
     * Pairs with getVerificationInfo through key "c2"; the stored type must stay DriverInfoCache
     * for that getter's cast to succeed.
     */
    public static void setVerificationInfo(DriverInfoCache cache) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c2", 2, null);
        if(value == null) return;
        value.set(cache);
    }

    public static CarInfoCache getVerificationStatus() {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c3", 2, null);

        if (value == null) {
            return null;
        } else {
            return (CarInfoCache) value.get();
        }
    }

    /**
     * Shares key "c3" and type CarInfoCache with getVerificationStatus.
     */
    public static void setVerificationStatus(CarInfoCache carInfoCache) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c3", 2, null);
        if(value == null) return;
        value.set(carInfoCache);
    }

    /**
     * Writes "c4"; no getter here reads this slot, and if no slot is returned the value is
     * dropped.
     */
    public static void setVerificationExtra(CardInfoCache cardInfoCache) {
        BeforeCreateInfoEntityCreator value = AppDiskCache.getCachedValue("c4", 2, null);
        if(value == null) return;
        value.set(cardInfoCache);
    }

}
