package cmt.bratavik.com.lite.module.verification.service;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.module.verification.entity.ContractResponse;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;

/**
 * The driver's transport contracts, queried through the verification module's ContractApi.
 */
public class ContractService {

    private static final ContractService INSTANCE = new ContractService();

    private ContractService() {
    }

    public static ContractService getInstance() {
        return INSTANCE;
    }

    /**
     * The contracts of the current user, in the dataList of the response.
     */
    public Observable<ContractResponse> getContractList() {
        return ServiceFactory.getContractService().queryContract();
    }
}
