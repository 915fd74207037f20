/*
 * RxJava map step that merges the car info held in the app's verification-status cache into the
 * incoming CarInfoWrapper and returns that same wrapper. When there is no cache, or the cache has
 * no info, the wrapper passes through unchanged.
 */
package cmt.bratavik.com.lite.module.verification;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.module.verification.cache.CarInfoCache;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoWrapper;
import cmt.bratavik.com.lite.util.AppCache;

public final class CarInfoCacheMapper implements Function {
    public static final CarInfoCacheMapper INSTANCE = new CarInfoCacheMapper();

    private CarInfoCacheMapper() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        CarInfoWrapper wrapper = (CarInfoWrapper) t;
        CarInfoCache cache = AppCache.getVerificationStatus();
        if (cache != null && cache.info != null) {
            wrapper.merge(cache.info);
        }

        return wrapper;
    }
}
