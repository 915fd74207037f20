/*
 * Static shortcuts over VerificationApi that look up a car by license number or a driver by id.
 * Both always pass the literal string "true" as the second argument, so callers cannot choose
 * another value for it.
 */
package cmt.bratavik.com.lite.module.verification.network.api;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.module.verification.entity.CarInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

import retrofit2.http.Field;

public final class CarDriverApi {

    public static Observable<CarInfoResponse> findCar(@Field("licenseNumber") String licenseNumber) {
        return ServiceFactory.getVerificationService().findCar(licenseNumber, "true");
    }

    public static Observable<DriverInfoResponse> findDriver(String driverId) {
        return ServiceFactory.getVerificationService().findDriver(driverId, "true");
    }
}
