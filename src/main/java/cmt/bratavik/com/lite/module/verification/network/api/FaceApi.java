/*
 * Retrofit interface for two GET calls to one router endpoint, with the remote method chosen by
 * the method query parameter. One fetches a face-recognition token for a name and ID number, and
 * the other queries a result by a data string.
 */
package cmt.bratavik.com.lite.module.verification.network.api;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.module.verification.entity.FaceResultResponse;
import cmt.bratavik.com.lite.module.verification.entity.FaceTokenResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FaceApi {

    @GET("router?method=ntocc-ucenter.FaceRecognitionService.authTokenForApp")
    Observable<FaceTokenResponse> requestFaceToken(@Query("name") String name, @Query("identificationNumber") String identificationNumber);

    @GET("router?method=ntocc-ucenter.FaceRecognitionService.queryResultForApp")
    Observable<FaceResultResponse> queryFaceResult(@Query("data") String data);
}
