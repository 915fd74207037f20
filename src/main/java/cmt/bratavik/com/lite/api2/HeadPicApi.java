/*
 * Declares a Retrofit endpoint that uploads a driver head picture as a multipart POST. Each entry
 * of the part map becomes one form part, and the extra values travel as query parameters.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.UploadHeadPicResponseData;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface HeadPicApi {

    @Multipart
    @POST("v1/truck-driver-lite/driver/head")
    io.reactivex.Observable<BaseResponseEntity<UploadHeadPicResponseData>> uploadHeadPic(@PartMap Map<String, RequestBody> files, @QueryMap Map<String, String> params);
}
