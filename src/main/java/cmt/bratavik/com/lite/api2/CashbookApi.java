/*
 * Declares the Retrofit endpoints for the cashbook bills; Retrofit generates the implementation,
 * and each method returns an RxJava Observable that performs the HTTP request when subscribed.
 * Most calls are form-encoded POSTs relative to the base URL with replies wrapped in
 * BaseResponseEntity, while the photo upload is multipart and the file download returns a raw
 * body.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookAmountCountEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookNewEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CashbookApi {

    @POST("v1/truck-driver-lite/bill/carnumList")
    Observable<BaseResponseEntity<CarnumListResponse>> listCarnum();

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/typeList")
    Observable<BaseResponseEntity<CashbookTypeResponse>> listTypes(
            @Field("all") int all
    );

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The version=v2 query is fixed in the path, so this reaches the same list path as
     * listBillsByDirection but with a CashbookNewEntity reply shape.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/list?version=v2")
    Observable<BaseResponseEntity<CashbookNewEntity>> listBills(
            @Field("billTime") String billTime,
            @Field("months") int months
    );

    @POST("v1/truck-driver-lite/bill/amountCount")
    Observable<BaseResponseEntity<CashbookAmountCountEntity>> getAmountCount();

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/delete")
    Observable<BaseResponseEntity> deleteBill(
            @Field("uid") String uid,
            @Field("billId") String billId
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/addCarnum")
    Observable<BaseResponseEntity> addCarnum(
            @Field("orgcode") String orgcode,
            @Field("carnum") String carnum,
            @Field("origin") int origin
    );

    /**
     * The unversioned list path with uid and direction added; its CashbookEntity reply is the type
     * CashbookCacheMapper caches.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/list")
    Observable<BaseResponseEntity<CashbookEntity>> listBillsByDirection(
            @Field("uid") String uid,
            @Field("billTime") String billTime,
            @Field("months") int months,
            @Field("direction") int direction
    );

    /**
     * Several Java names differ from the form field names, e.g. amount is sent as costPrice,
     * address as addr and ticket as app; the reply carries the billId that
     * CashbookPhotoUploadMapper uses for photos.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/save")
    Observable<BaseResponseEntity<CashbookItemEntity>> saveBill(
            @Field("uid") String uid,
            @Field("category") String category,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("costPrice") long amount,
            @Field("addr") String address,
            @Field("remark") String remark,
            @Field("billNum") int billNum,
            @Field("carnum") String carnum,
            @Field("orgcode") String orgcode,
            @Field("lng") float longitude,
            @Field("lat") float latitude,
            @Field("stopAddr") String stopAddr,
            @Field("app") int ticket,
            @Field("taskcode") String taskcode
    );

    /**
     * Each PartMap entry becomes one multipart part named by its key, while the QueryMap entries
     * are appended to the URL as query parameters.
     */
    @Multipart
    @POST("v1/truck-driver-lite/bill/photo")
    Observable<BaseResponseEntity<CashbookPhotoResponseEntity>> uploadBillPhoto(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> query
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/update")
    Observable<BaseResponseEntity> updateBill(
            @Field("uid") String uid, @Field("updateContent") String updateContent
    );
}
