package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-contract.contract.query: only its codes are read. sub_code 920001, 920004 and
 * 910001 tell why a driver can't go on to sign, and sub_msg says it to the user.
 */
public class ContractStatusResponse extends BaseResponseEntity<Object> {
}
