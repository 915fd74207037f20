/*
 * Declares Retrofit endpoints for the driver's messages: a paged list, marking one message by id,
 * and deleting messages. Each emits the base response wrapper as an Rx Observable.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.entity.MessageListResponseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {

    /**
     * Paging uses a sent-time cursor, a limit and a direction value rather than a page number, and
     * version=v2 is fixed in the path query.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/list?version=v2")
    io.reactivex.Observable<BaseResponseEntity<MessageListResponseEntity>> listMessages(
            @Field("uid") String userId,
            @Field("msgType") int msgType,
            @Field("sentTime") String sentTime,
            @Field("limit") int limit,
            @Field("direction") int direction
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/status")
    io.reactivex.Observable<BaseResponseEntity> updateMessageStatus(@Field("uid") String userId, @Field("msgId") String msgId);

    /**
     * Several ids travel as the single msgIds string, so the caller joins them before the call.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/delete")
    io.reactivex.Observable<BaseResponseEntity> deleteMessages(@Field("uid") String uid, @Field("msgIds") String msgIds);

}
