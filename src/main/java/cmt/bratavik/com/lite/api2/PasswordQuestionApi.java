/*
 * Fetches the forgot-password question by posting one data form field built by the caller; the
 * reply's QuestionDataEntity arrives inside BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.password.entity.QuestionDataEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordQuestionApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/forgot/password/question")
    Observable<BaseResponseEntity<QuestionDataEntity>> getPasswordQuestion(
            @Field("data") String data
    );
}
