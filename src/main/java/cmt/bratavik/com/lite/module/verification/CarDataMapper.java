/*
 * RxJava map step that runs a blocking verification-service call for car data and stores the
 * response's data in the incoming CarInfoWrapper's carDataEntity. It then returns that same
 * wrapper.
 */
package cmt.bratavik.com.lite.module.verification;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.module.verification.entity.CarDataResponse;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoWrapper;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

public final class CarDataMapper implements Function {
    public static final CarDataMapper INSTANCE = new CarDataMapper();

    private CarDataMapper() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        CarInfoWrapper wrapper = (CarInfoWrapper) t;
        // execute() blocks the current thread until the call answers, and any exception it throws
        // leaves apply and becomes the stream's error.
        CarDataResponse response = ServiceFactory
                .getVerificationService()
                .queryCarDataCall()
                .execute()
                .body();
        wrapper.carDataEntity = response.getData();

        return wrapper;
    }
}
