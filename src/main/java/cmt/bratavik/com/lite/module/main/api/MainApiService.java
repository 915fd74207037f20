/*
 * Retrofit interface whose methods each build a POST call to the router endpoint, choosing the
 * remote method through the method query parameter and reading the reply as a BaseResponseEntity.
 * Three methods share the userConfigs route. They differ in whether an org code is sent and in
 * whether the payload stays a raw ObjectNode or is mapped into CheckSwitchEntity.
 */
package cmt.bratavik.com.lite.module.main.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.entity.CheckSwitchEntity;
import cmt.bratavik.com.lite.module.waybill.entity.AppParamEntity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe: 用户信息相关API服务
 */
public interface MainApiService {

    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<ObjectNode>> getUserConfigs();

    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<CheckSwitchEntity>> getUserConfigsByOrg(@Query("orgCode") String orgCode);

    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<ObjectNode>> getOrgUserConfigs(@Query("orgCode") String orgCode);

    /**
     * The query key here is lowercase orgcode, unlike the orgCode key sent by the userConfigs
     * calls, so the two must not be swapped.
     */
    @POST("router?method=ntocc-waybill.waybill.getCheckSwitch")
    Call<BaseResponseEntity<ObjectNode>> getCheckSwitch(@Query("orgcode") String orgCode);

    /**
     * <p>功能：获取App参数</p>
     */
    @POST("router?method=waybill-app.AppParamsService.getAppParams")
    Call<BaseResponseEntity<AppParamEntity>> getAppParams(@Query("data") String data);
}
