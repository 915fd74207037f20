/*
 * RxJava map step that fetches one driver by the card number given at construction, using a
 * blocking service call, and merges the response data into the incoming DriverInfoWrapper.
 */
package cmt.bratavik.com.lite.module.verification;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoWrapper;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

public final class DriverInfoQueryMapper implements Function {
    private final String driverCard;

    public DriverInfoQueryMapper(String driverCard) {
        this.driverCard = driverCard;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        DriverInfoWrapper wrapper = (DriverInfoWrapper) t;
        // A null or empty card number skips the call and returns the wrapper unchanged. An
        // exception from execute() leaves apply and becomes the stream's error.
        if (!TextUtils.isEmpty(driverCard)) {
            DriverInfoResponse response = ServiceFactory
                    .getVerificationService()
                    .findDriverCall(driverCard, "true")
                    .execute()
                    .body();
            wrapper.merge(response.getData());
        }

        return wrapper;
    }
}
