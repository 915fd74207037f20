/*
 * Declares two form POST endpoints keyed only by uid, one returning a list of SettingManualEntity
 * and one a list of GetRedDotResponseEntity, each wrapped in BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.GetRedDotResponseEntity;
import cmt.bratavik.com.lite.entity.SettingManualEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/setting/manual")
    Observable<BaseResponseEntity<List<SettingManualEntity>>> getSettingManual(
            @Field("uid") String uid
    );

    /**
     * The method is named just get; callers tell it apart by the red dot path and its reply type.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/red/dot/list")
    Observable<BaseResponseEntity<List<GetRedDotResponseEntity>>> get(
            @Field("uid") String uid
    );
}
