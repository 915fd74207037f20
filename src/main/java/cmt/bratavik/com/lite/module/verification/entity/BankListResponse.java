package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseListResponseEntity;

/**
 * Reply of ntocc_pay.account.bankList: the names of the banks matching a keyword, as the "data"
 * array.
 */
public class BankListResponse extends BaseListResponseEntity<String> {
}
