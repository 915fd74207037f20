package cmt.bratavik.com.lite.module.verification.service.request;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.module.verification.entity.CarInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.bratavik.com.lite.module.verification.network.api.CarDriverApi;

/**
 * Looks up the verified driver and car records (the findOne queries of CarDriverApi).
 */
public final class VerificationRequest {

    private VerificationRequest() {
    }

    /**
     * The driver record whose driverCard (ID card number) is given.
     */
    public static Observable<DriverInfoResponse> getDriverInfo(String driverCard) {
        return CarDriverApi.findDriver(driverCard);
    }

    /**
     * The car record whose licence plate number is given.
     */
    public static Observable<CarInfoResponse> getCarInfo(String carNo) {
        return CarDriverApi.findCar(carNo);
    }
}
