package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.driver.findOne: the driver in "data".
 */
public class DriverInfoResponse extends BaseResponseEntity<DriverInfoEntity> {
}
