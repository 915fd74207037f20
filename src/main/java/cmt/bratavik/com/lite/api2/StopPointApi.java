/*
 * Declares Retrofit endpoints for truck stop data keyed by orgcode and plate number: a paged list
 * of stops, and the addresses for one stop time.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StopPointApi {

    /**
     * orgcode is passed explicitly here because the signing interceptor never adds the user's
     * orgcode for the truckStop and truckStopAddr paths.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/truckStop")
    io.reactivex.Observable<BaseResponseEntity<StopPointDataEntity>> listStopPoints(@Field("orgcode") String orgcode,
                                                                            @Field("carnum") String carNum,
                                                                            @Field("pageNo") int pageNo);

    /**
     * The stopTime string picks which stop's addresses come back and is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/truckStopAddr")
    io.reactivex.Observable<BaseResponseEntity<StopPointEntity>> listStopAddresses(@Field("orgcode") String orgcode,
                                                                                   @Field("carnum") String carNum,
                                                                                   @Field("stopTime") String stopTime);
}
