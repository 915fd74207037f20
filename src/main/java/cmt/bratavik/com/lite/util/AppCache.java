package cmt.bratavik.com.lite.util;

import b.c.a.b.c;

import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.entity.MeInfoEntity;
import cmt.bratavik.com.lite.module.verification.cache.CarInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.CardInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.PreviewCache;

/**
 * Each getter/setter pair must use the same key, e.g. "s2" for getMeInfo and setMeInfo. When the
 * lookup returns null, setters drop the value silently and getters return null, so callers must
 * handle null.
 */
public final class AppCache {

    public static void saveG7Message(G7Message message) {
        c value = AppDiskCache.getCachedValue("s1", 2, null);
        // Nothing is written when the lookup finds no entry.
        if(value == null) return;
        value.a(message);
    }

    public static DriverInfoCache getVerificationInfo() {
        c value = AppDiskCache.getCachedValue("c2", 2, null);

        if (value == null) {
            return null;
        } else {
            // This cast expects whatever setVerificationInfo stores under "c2". Storing another
            // type under that key makes this read throw ClassCastException.
            return (DriverInfoCache) value.a();
        }
    }

    public static byte[] getCachedBytes() {
        c value = AppDiskCache.getCachedValue("b1", 2, null);

        if (value == null) {
            return null;
        } else {
            // Returns the array held under "b1" as stored, with no defensive copy made here.
            return (byte[]) value.a();
        }
    }

    public static MeInfoEntity getMeInfo() {
        c value = AppDiskCache.getCachedValue("s2", 2, null);

        if (value == null) {
            return null;
        } else {
            return (MeInfoEntity) value.a();
        }
    }

    public static PreviewCache getVerificationResult() {
        c value = AppDiskCache.getCachedValue("c1", 2, null);

        if (value == null) {
            return null;
        } else {
            return (PreviewCache) value.a();
        }
    }

    public static void setMeInfo(MeInfoEntity meInfoEntity) {
        c value = AppDiskCache.getCachedValue("s2", 2, null);
        if(value == null) return;
        value.a(meInfoEntity);

    }

    public static void setCachedBytes(byte[] bytes) {
        c value = AppDiskCache.getCachedValue("b1", 2, null);
        if(value == null) return;
        value.a(bytes);
    }

    public static void setVerificationResult(PreviewCache cache) {
        c value = AppDiskCache.getCachedValue("c1", 2, null);
        if(value == null) return;
        value.a(cache);
    }

    public static void setVerificationInfo(DriverInfoCache cache) {
        c value = AppDiskCache.getCachedValue("c2", 2, null);
        if(value == null) return;
        value.a(cache);
    }

    public static CarInfoCache getVerificationStatus() {
        c value = AppDiskCache.getCachedValue("c3", 2, null);

        if (value == null) {
            return null;
        } else {
            return (CarInfoCache) value.a();
        }
    }

    public static void setVerificationStatus(CarInfoCache carInfoCache) {
        c value = AppDiskCache.getCachedValue("c3", 2, null);
        if(value == null) return;
        value.a(carInfoCache);
    }

    public static void setVerificationExtra(CardInfoCache cardInfoCache) {
        c value = AppDiskCache.getCachedValue("c4", 2, null);
        if(value == null) return;
        value.a(cardInfoCache);
    }

}
