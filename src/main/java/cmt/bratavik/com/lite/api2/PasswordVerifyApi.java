/*
 * Declares one Retrofit form post to the inside.php endpoint, whose query string selects the
 * driverVerification operation, sending type, mobile, captcha and token as form fields.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.CheckVerifyCodeResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation from these annotations, and the returned Observable sends
 * nothing until it is subscribed.
 */
public interface PasswordVerifyApi {

    /**
     * Answers with CheckVerifyCodeResponseEntity, not BaseResponseEntity. The token travels as
     * form field _TOKEN.
     */
    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverVerification")
    Observable<CheckVerifyCodeResponseEntity> verifyByCaptcha(
            @Field("type") String type,
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("_TOKEN") String token
    );
}
