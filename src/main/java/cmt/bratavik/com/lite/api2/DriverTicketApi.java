/*
 * A Retrofit endpoint on a query-string-routed path that posts a _TOKEN form field for a driver
 * ticket, with its reply wrapped in ResultDataEntity rather than BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.GeLiInstantTokenResponseData;
import cmt.bratavik.com.lite.entity.ResultDataEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriverTicketApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverTicketByToken")
    Observable<ResultDataEntity<GeLiInstantTokenResponseData>> getDriverTicket(
            @Field("_TOKEN") String token
    );
}
