/*
 * RxJava map step that looks up one car by the number given at construction, using a blocking
 * service call, and merges the server's data into the incoming CarInfoWrapper.
 */
package cmt.bratavik.com.lite.module.verification;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.module.verification.entity.CarInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoWrapper;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

public final class CarInfoQueryMapper implements Function {
    private final String carNo;

    public CarInfoQueryMapper(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        final String carNo = this.carNo;
        CarInfoWrapper wrapper = (CarInfoWrapper) t;
        // A null or empty number skips the network call and returns the wrapper as received.
        if (TextUtils.isEmpty(carNo)) {
            return wrapper;
        }

        CarInfoResponse body = ServiceFactory
                .getVerificationService()
                .findCarCall(carNo, "true")
                .execute()
                .body();
        if (body != null && body.getData() != null) {
            wrapper.merge(body.getData());
            // fromFindOne marks that this lookup supplied data; VerifyFormActivity passes it on as
            // the car page's verified flag.
            wrapper.fromFindOne = true;
        }

        return wrapper;
    }
}
