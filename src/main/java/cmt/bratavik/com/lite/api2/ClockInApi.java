/*
 * Declares two form POST endpoints for punch-card clock-in through Retrofit: one fetches a list of
 * ClockNumResponseEntity for a uid, the other records a punch with position, carnum and card type.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockNumResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockResponseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClockInApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/punch/carnum")
    Observable<BaseResponseEntity<List<ClockNumResponseEntity>>> listClockCarnum(
            @Field("uid") String uid
    );

    /**
     * lat and lng are doubles here, unlike the float coordinates in the cashbook saveBill call.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/punch/card")
    Observable<BaseResponseEntity<ClockResponseEntity>> punchCard(
            @Field("uid") String uid,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("carnum") String carnum,
            @Field("cardType") String cardType
    );
}
