/*
 * Checks for an app update by posting appkey, versioncode and method to a service path, with an
 * unwrapped CheckUpdateResponseEntity as the reply.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpgradeApi {

    @FormUrlEncoded
    @POST("rest/service.php")
    Observable<CheckUpdateResponseEntity> checkUpdate(
            @Field("appkey") String appkey,
            @Field("versioncode") int versioncode,
            @Field("method") String method
    );
}
