package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseListResponseEntity;

/**
 * Reply of ntocc-contract.contract.queryContract: the driver's contracts as the "data" array.
 */
public class ContractResponse extends BaseListResponseEntity<ContractInfo> {
}
