/*
 * Declares the Retrofit calls for listing, viewing, rating, cancelling, shipping and discharging
 * waybills, for uploading receipt images, and for expiry checks. Most calls send their arguments
 * as URL query parameters on a POST. Ship and discharge instead send form-encoded bodies built
 * from a field map.
 */
package cmt.bratavik.com.lite.module.config.async;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.PagedResultEntity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call goes through the single router path, and the method query value selects the service.
 * Most calls return Observable, but isArrivalExpired returns a Retrofit Call that the caller must execute
 * or enqueue.
 */
public interface WaybillApi
    {
    /**
     * Both list calls hit the same listSXB service: this one filters by waybill status, the next
     * by a free-text query.
     */
    @POST("router?method=waybill-app.QueryService.listSXB")
    Observable<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> listWaybillsByStatus(@Query("pageNum") int pageNo,
                                                                                      @Query("waybillStatus") int waybillStatus);

    @POST("router?method=waybill-app.QueryService.listSXB")
    Observable<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> listWaybillsByQuery(@Query("pageNum") int pageNo,
                                                                                     @Query("query") String query);

    /**
     * invoiceFlag is an Integer so callers can pass null, which Retrofit leaves out of the query
     * string.
     */
    @POST("router?method=waybill-app.WaybillScoreService.evaluationWaybillSXB")
    Observable<BaseResponseEntity<Waybill>> evaluateWaybill(@Query("waybillId") String waybillId, @Query("score") int score,
                                                    @Query("opinion") String opinion, @Query("invoiceFlag") Integer invoiceFlag);

    @POST("router?method=waybill-app.WaybillDetailService.detail4S")
    Observable<BaseResponseEntity<Waybill>> getWaybillDetail(@Query("waybillId") String waybillId, @Query("invoiceFlag") Integer invoiceFlag);

    @POST("router?method=waybill-app.WaybillCancelService.cancelWaybillByDriver")
    Observable<BaseResponseEntity<JsonNode>> cancelWaybill(@Query("waybillId") String waybillId, @Query("cancelReason") String cancelReason, @Query("invoiceFlag") Integer invoiceFlag);

    /**
     * The receipt and loading images each go as a single string, so any list of URLs must be
     * joined into one value before the call.
     */
    @POST("router?method=ntocc-waybill.wechat.uploadReceiptImages")
    Observable<BaseResponseEntity<JsonNode>> uploadReceiptImages(@Query("waybillId") String waybillId,
                                                                    @Query("receiptImages") String receiptUrls,
                                                                    @Query("actualShippingImgs") String loadingUrls,
                                                                    @Query("invoiceFlag") Integer invoiceFlag);
	
	/**
	 * Each map entry becomes one form field, and Retrofit rejects a null map or any null key or
	 * value.
	 */
	@FormUrlEncoded
    @POST("router?method=waybill-app.TransportService.discharge4S")
    Observable<BaseResponseEntity<Object>> discharge(@FieldMap Map<String, Object> fields);

    /**
     * The whole request payload travels as one query parameter named data.
     */
    @POST("router?method=waybill-core.QuestionService.isArrivalExpiredException")
    Call<BaseResponseEntity<Boolean>> isArrivalExpired(@Query("data") String data);

    /**
     * Unlike isArrivalExpired, this check returns an Observable and takes only the waybill id.
     */
    @POST("router?method=waybill-core.WaybillExpiredService.checkWaybillIsExpired")
    Observable<BaseResponseEntity<Integer>> checkWaybillExpired(@Query("waybillId") String waybillId);

	/**
	 * Same form-field rules as discharge: one field for each map entry, with nulls rejected by
	 * Retrofit.
	 */
	@FormUrlEncoded
    @POST("router?method=waybill-app.TransportService.ship4S")
    Observable<BaseResponseEntity<Object>> shipWaybill(@FieldMap Map<String, Object> fields);

    }
