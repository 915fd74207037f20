/*
 * Retrofit declarations of the contract service calls: each is a POST to the router path whose
 * method query parameter picks the operation, with arguments sent as further query parameters and
 * the reply wrapped in an Observable of BaseResponseEntity.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContractApi {
    @POST("router?method=ntocc-contract.contract.sendVerificationCode")
    Observable<BaseResponseEntity<JsonNode>> sendVerificationCode(
            @Query("phone") String phone
    );

    @POST("router?method=ntocc-contract.contract.registerByPhone")
    Observable<BaseResponseEntity<Boolean>> registerByPhone(
            @Query("phone") String phone
    );

    @POST("router?method=ntocc-contract.contract.verifiedCode")
    Observable<BaseResponseEntity<JsonNode>> verifyCode(
            @Query("captcha") String captcha, @Query("unionId") String unionId, @Query("phone") String phone
    );

    /**
     * type=1 is fixed in the path; the code argument is added beside it.
     */
    @POST("router?method=ntocc-contract.contract.authByWeChatCode&type=1")
    Observable<BaseResponseEntity<ObjectNode>> authByWeChat(
            @Query("code") String code
    );
}
