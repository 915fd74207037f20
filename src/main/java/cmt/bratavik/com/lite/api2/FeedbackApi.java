/*
 * Posts feedback as the form fields uid, contents and title through Retrofit, returning an
 * Observable of the untyped BaseResponseEntity that sends the request on subscription.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/driver/feedback")
    Observable<BaseResponseEntity> submitFeedback(
            @Field("uid") String uid,
            @Field("contents") String contents,
            @Field("title") String title
    );
}
