package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.car.findOne: the vehicle in "data".
 */
public class CarInfoResponse extends BaseResponseEntity<CarInfoEntity> {
}
