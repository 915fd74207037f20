/*
 * Declares the Retrofit endpoints for address lookup and event reporting. Event details are posted
 * as form fields, while photos and voice recordings go up separately as multipart requests. Each
 * call returns a cold RxJava Observable that sends its request on subscription.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.AddressResponseEntity;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface EventReportApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/geo/addr")
    Observable<BaseResponseEntity<AddressResponseEntity>> getAddress(
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    /**
     * Same path as getAddress, only adding a uid field before the coordinates.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/geo/addr")
    Observable<BaseResponseEntity<AddressResponseEntity>> getAddressForUser(
            @Field("uid") String uid,
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    /**
     * photo_num and voice_num are counts sent with the report; the attachments themselves go
     * through the two multipart endpoints below.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/report/info")
    Observable<BaseResponseEntity> reportEvent(
            @Field("uid") String uid,
            @Field("eventid") String eventId,
            @Field("event_type") String type,
            @Field("event_lng") double lng,
            @Field("event_lat") double lat,
            @Field("event_time") String time,
            @Field("remark") String remark,
            @Field("photo_num") int photoNum,
            @Field("voice_num") int voiceNum,
            @Field("weight") String weight,
            @Field("carnum") String carnum,
            @Field("taskcode") String taskcode
    );

    /**
     * Each PartMap key names a multipart part, and the QueryMap entries become URL query
     * parameters.
     */
    @Multipart
    @POST("v1/truck-driver-lite/event/report/photo")
    Observable<BaseResponseEntity> uploadEventPhoto(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> query
    );

    /**
     * Same part and query layout as uploadEventPhoto, posted to the voice path.
     */
    @Multipart
    @POST("v1/truck-driver-lite/event/report/voice")
    Observable<BaseResponseEntity> uploadEventVoice(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> query
    );
}
