package cmt.bratavik.com.lite.module.verification;

import c.a.d.n;

import cmt.bratavik.com.lite.module.verification.entity.CarDataResponse;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoWrapper;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

public final class CarDataMapper implements n {
    public static final CarDataMapper INSTANCE = new CarDataMapper();

    private CarDataMapper() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        CarInfoWrapper wrapper = (CarInfoWrapper) t;
        CarDataResponse response = ServiceFactory
                .getVerificationService()
                .getCarData()
                .execute()
                .body();
        wrapper.carDataEntity = response.getData();

        return wrapper;
    }
}
