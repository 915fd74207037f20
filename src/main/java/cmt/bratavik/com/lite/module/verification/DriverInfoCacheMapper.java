/*
 * RxJava map step that merges the driver info held in the app's verification-info cache into the
 * incoming DriverInfoWrapper and returns that same wrapper. When there is no cache, the wrapper
 * passes through unchanged.
 */
package cmt.bratavik.com.lite.module.verification;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoWrapper;
import cmt.bratavik.com.lite.util.AppCache;

public final class DriverInfoCacheMapper implements Function {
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
