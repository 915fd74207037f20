package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.driver.beforeCreate: what the server read from the three credential photos in "data".
 */
public class BeforeCreateInfoResponse extends BaseResponseEntity<BeforeCreateInfoEntity> {
}
