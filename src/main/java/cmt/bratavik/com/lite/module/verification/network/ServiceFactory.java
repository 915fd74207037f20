/*
 * Builds Retrofit proxies for four API interfaces, each from the Retrofit returned by
 * RequestUtils.getWechatRetrofit(). Nothing is cached here: every getter call runs create again
 * and returns a new proxy, so callers that need one instance should keep it themselves.
 */
package cmt.bratavik.com.lite.module.verification.network;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.main.api.MainApiService;
import cmt.bratavik.com.lite.module.verification.network.api.ContractApi;
import cmt.bratavik.com.lite.module.verification.network.api.FaceApi;
import cmt.bratavik.com.lite.module.verification.network.api.VerificationApi;

public class ServiceFactory {

    public static MainApiService getMainService(){
        return RequestUtils.getWechatRetrofit().create(MainApiService.class);
    }

    public static ContractApi getContractService(){
        return RequestUtils.getWechatRetrofit().create(ContractApi.class);
    }

    public static FaceApi getFaceService(){
        return RequestUtils.getWechatRetrofit().create(FaceApi.class);
    }

    public static VerificationApi getVerificationService(){
        return RequestUtils.getWechatRetrofit().create(VerificationApi.class);
    }
}
