/*
 * Declares one Retrofit endpoint that sets a password from a ticket, posting both form-encoded and
 * emitting the parsed ResultEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.ResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SetPasswordApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverSetPassword")
    io.reactivex.Observable<ResultEntity> setPassword(@Field("ticket") String ticket,
                                     @Field("password") String password);
}
