package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.driver.queryUnCompleteData: the driver and car data not yet finished in "data".
 */
public class UnCompleteDataResponse extends BaseResponseEntity<UnCompleteDataEntity> {
}
