/*
 * Declares two Retrofit endpoints for sign-in. One fetches login info by uid through a router
 * query. The other posts the mobile, password and equipment fields form-encoded.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.module.login.entity.LoginInfoResponse;
import cmt.bratavik.com.lite.module.login.entity.LoginResponseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    @GET("router?method=ntocc-contract.contract.getLoginInfo")
    io.reactivex.Observable<LoginInfoResponse> getLoginInfo(@Query("uid") String uid);

    /**
     * The fixed query string in the path goes with every call, while the three fields travel in
     * the form-encoded body.
     */
    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverLogin")
    io.reactivex.Observable<LoginResponseEntity> login(
            @Field("mobile") String phone,
            @Field("password") String password,
            @Field("equipment") String equipment);
}
