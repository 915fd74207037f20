package cmt.bratavik.com.lite.module.verification;

import c.a.d.n;

import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoWrapper;
import cmt.bratavik.com.lite.util.AppCache;

public final class DriverInfoCacheMapper implements n {
    public static final DriverInfoCacheMapper INSTANCE = new DriverInfoCacheMapper();

    private DriverInfoCacheMapper() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        DriverInfoWrapper wrapper = (DriverInfoWrapper) t;
        DriverInfoCache cache = AppCache.getVerificationInfo();
        if (cache != null) {
            wrapper.merge(cache.info);
        }

        return wrapper;
    }
}
