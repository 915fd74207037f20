/*
 * Declares one Retrofit endpoint that sets the password after registration, posting the ticket and
 * new password form-encoded and emitting a SetPwdResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.module.password.entity.SetPwdResponseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterSetPasswordApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverRegisterSetPassword")
    io.reactivex.Observable<SetPwdResponseEntity> setPasswordAfterRegister(@Field("ticket") String ticket,
                                                         @Field("password") String password);
}
