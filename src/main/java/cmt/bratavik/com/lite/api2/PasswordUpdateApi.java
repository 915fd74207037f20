/*
 * Changes the password through a query-string-routed endpoint, sending the _TOKEN, oldpassword,
 * newpassword and twopassword form fields, with a plain ResultEntity reply instead of
 * BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordUpdateApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverUpdatePassword")
    Observable<ResultEntity> updatePassword(
            @Field("_TOKEN") String token,
            @Field("oldpassword") String oldpassword,
            @Field("newpassword") String newpassword,
            @Field("twopassword") String twopassword
    );
}
