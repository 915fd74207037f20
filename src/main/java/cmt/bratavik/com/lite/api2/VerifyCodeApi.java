/*
 * Declares one Retrofit endpoint that requests a verification code for a mobile number, posting
 * the type and _TOKEN fields form-encoded and emitting a ResultEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.ResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyCodeApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverMessageCode")
    io.reactivex.Observable<ResultEntity> sendVerifyCode(@Field("mobile") String phone,
                                        @Field("type") String type,
                                        @Field("_TOKEN") String token);
}
