/*
 * Submits forgot-password answers as a single data form field, whose encoding is left to the
 * caller, and returns AnswerResponseData wrapped in BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.password.entity.AnswerResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordAnswerApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/forgot/password/answer")
    Observable<BaseResponseEntity<AnswerResponseData>> submitAnswer(
            @Field("data") String data
    );
}
