/*
 * Retrofit endpoints of the contract service. Each one is a POST to the router with the service
 * method named in the query. Replies arrive as RxJava Observables.
 */
package cmt.bratavik.com.lite.module.verification.network.api;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.verification.entity.ContactExpireEntity;
import cmt.bratavik.com.lite.module.verification.entity.ContractResponse;
import cmt.bratavik.com.lite.module.verification.entity.ContractStatusResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContractApi {

    @POST("router?method=ntocc-contract.contract.queryContract")
    Observable<ContractResponse> queryContract();

    /**
     * Unlike the other two endpoints, the reply type here is the generic BaseResponseEntity
     * wrapping a ContactExpireEntity.
     */
    @POST("router?method=ntocc-contract.contract.contractWillExpire")
    Observable<BaseResponseEntity<ContactExpireEntity>> queryExpiringContracts();

    /**
     * Sends driverCard and driverPhone as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.query")
    Observable<ContractStatusResponse> queryContractStatus(@Field("driverCard") String driverCard, @Field("driverPhone") String driverPhone);
}
